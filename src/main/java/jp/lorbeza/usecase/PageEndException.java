/*
 * An unchecked IllegalArgumentException subtype carrying only a message, adding no behaviour.
 */
package jp.lorbeza.usecase;

public final class PageEndException extends IllegalArgumentException {
    public PageEndException(String message) {
        super(message);
    }
}
