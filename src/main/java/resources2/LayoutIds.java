/*
 * Exposes one int compile-time constant, which javac copies into callers.
 */
package resources2;

public final class LayoutIds {
    public static final int layoutId = 2131558698;
}
