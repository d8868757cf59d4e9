package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import resource.Resource;
import transform.Transformation2;

// Transformation that hands the resource back unchanged
public final class IdentityTransformation<T> implements Transformation2<T> {
    /**
     * One shared instance serves every T, since transform returns its input and the object holds
     * no state.
     */
    private static final Transformation2<?> instance = new IdentityTransformation<>();

    private IdentityTransformation() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) instance;
    }

    /**
     * Adds nothing, so the digest is left unchanged.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {

    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
