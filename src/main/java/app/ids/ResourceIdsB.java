/*
 * Two int constants named as resource ids; they are inlined into callers at compile time.
 */
package app.ids;

public final class ResourceIdsB {
    public static final int firstResId = 2131165268;
    public static final int secondResId = 2131165269;
}
