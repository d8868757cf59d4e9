/*
 * Error detail kinds, each bound to a fixed string code; LIMITED_ACCESS keeps an underscore in its
 * code, limited_access.
 */
package jp.lorbeza.app.model;

public enum ErrorDetail {
    MAINTENANCE("maintenance"),
    LIMITED_ACCESS("limited_access"),
    UPDATE("update");

    private final String code;

    ErrorDetail(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
