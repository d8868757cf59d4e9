/*
 * Holds a single int layout id constant, which is inlined wherever it is referenced.
 */
package resources;

public final class ResourceIds {
    public static final int layoutId = 2131363234;
}
