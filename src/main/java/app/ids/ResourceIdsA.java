/*
 * One int constant named as a resource id; javac inlines it into callers, so callers need
 * recompiling after a change.
 */
package app.ids;

public final class ResourceIdsA {
    public static final int resId = 2131099681;
}
