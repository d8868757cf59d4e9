/*
 * Four int constants named as resource ids; because they are compile-time constants, callers embed
 * their values directly.
 */
package app.ids;

public final class ResourceIdsE {
    public static final int firstResId = 2131558461;
    public static final int secondResId = 2131558462;
    public static final int thirdResId = 2131558463;
    public static final int fourthResId = 2131558464;
}
