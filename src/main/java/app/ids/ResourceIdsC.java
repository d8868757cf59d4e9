/*
 * Four int constants named as resource ids; being static final primitives, they are inlined
 * wherever used.
 */
package app.ids;

public final class ResourceIdsC {
    public static final int firstResId = 2131230817;
    public static final int secondResId = 2131230818;
    public static final int thirdResId = 2131230820;
    public static final int fourthResId = 2131230821;
}
