/*
 * One int constant named as a resource id; being static final, its value is copied into callers
 * when they compile.
 */
package app.ids;

public final class ResourceIdsG {
    public static final int resId = 2131886132;
}
