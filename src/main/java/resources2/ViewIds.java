/*
 * Holds a single int constant that callers read directly.
 */
package resources2;

public final class ViewIds {
    public static final int viewId = 2131363097;
}
