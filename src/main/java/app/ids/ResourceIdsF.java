/*
 * One int constant named as a resource id; it is inlined at compile time into each class that uses
 * it.
 */
package app.ids;

public final class ResourceIdsF {
    public static final int resId = 2131820547;
}
