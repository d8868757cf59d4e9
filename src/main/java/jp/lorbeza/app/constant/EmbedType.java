/*
 * Embed kinds, link or image, each with a lowercase code returned by getCode.
 */
package jp.lorbeza.app.constant;

public enum EmbedType {
    LINK("link"),
    IMAGE("image"),
    ;

    private final String code;

    EmbedType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
