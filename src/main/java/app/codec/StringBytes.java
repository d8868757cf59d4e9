/*
 * Converts a string to bytes in one of two charsets taken from CharsetConstants, passing null
 * through as null; both public methods delegate to the private encode.
 */
package app.codec;

import charset.CharsetConstants;

import java.nio.charset.Charset;

public class StringBytes {
    private static byte[] encode(String value, Charset charset) {
        if (value == null) {
            return null;
        }
        return value.getBytes(charset);
    }

    public static byte[] encodeDefault(String value) {
        return encode(value, CharsetConstants.DEFAULT);
    }

    public static byte[] encodeAlternate(String value) {
        return encode(value, CharsetConstants.ALTERNATE);
    }
}
