/*
 * Button actions, each paired with a fixed hyphenated string code that getCode returns, such as
 * open-url for OPEN_URL.
 */
package jp.lorbeza.app.model;

public enum ButtonControlType {
    RELOAD("reload"),
    OPEN_URL("open-url"),
    OPEN_BROWSER("open-browser"),
    OPEN_STORE("open-store");

    private final String code;

    ButtonControlType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
