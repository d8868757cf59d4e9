/*
 * Wraps one non-null value as a Glide Resource that reports a size of 1 and releases nothing when
 * recycled.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ValueResource<T> implements Resource<T> {
    protected final T value;

    public ValueResource(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<T> getResourceClass() {
        // Taken from the value's runtime class, so a subclass instance reports its own class
        // rather than the declared T.
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }
}
