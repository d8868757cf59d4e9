/*
 * Turns a long id into its string form, as each implementation defines.
 */
package jp.lorbeza.usecase;

public abstract interface IdStringFormatter {
    public abstract String toIdString(long id);
}
