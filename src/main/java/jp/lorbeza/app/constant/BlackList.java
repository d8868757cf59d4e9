/*
 * Enum constants each holding one URL string, read back through getUrl; there is a single entry.
 */
package jp.lorbeza.app.constant;

public enum BlackList {
    BLOGGER("https://www.blogger.com"),
    ;

    private final String url;
    BlackList(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
