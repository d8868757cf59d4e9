/*
 * A checked Exception carrying only a message, unlike the unchecked PageEndException.
 */
package jp.lorbeza.usecase;

public final class ShowErrorViewException extends Exception {
    public ShowErrorViewException(String message) {
        super(message);
    }
}
