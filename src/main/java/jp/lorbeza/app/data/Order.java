/*
 * Two sort directions, each tied to a fixed integer code: ASC maps to 1 and DESC maps to 2.
 */
package jp.lorbeza.app.data;

public enum Order {
    ASC(1),
    DESC(2);

    /**
     * Set once per constant and exposed only through getCode.
     */
    private final int code;

    Order(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
