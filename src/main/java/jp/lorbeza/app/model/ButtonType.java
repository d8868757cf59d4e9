/*
 * Two button kinds, each carrying a lowercase string code that getCode returns.
 */
package jp.lorbeza.app.model;

public enum ButtonType {
    MAIN("main"),
    SUB("sub");

    private final String code;

    ButtonType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
