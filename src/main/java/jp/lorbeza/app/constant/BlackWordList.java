/*
 * Enum constants each holding one word string, here a domain, returned by getWord.
 */
package jp.lorbeza.app.constant;

public enum BlackWordList {
    ADJUST("adjust.com"),
    ;

    private final String word;

    BlackWordList(String word) {
        this.word = word;
    }

    public final String getWord() {
        return word;
    }
}
