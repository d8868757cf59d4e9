/*
 * Holds a byte array with a content type so the same data can serve as an outgoing request body or
 * a readable response body; equals and hashCode compare both the bytes and the type.
 */
package app.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ByteArrayBody implements ResponseBody, RequestBody {

    private final String contentType;
    private final byte[] bytes;

    public ByteArrayBody(String contentType, byte[] bytes) {
        // A null type is replaced, so equals and hashCode can call contentType methods with no
        // null checks.
        if(contentType == null) {
            contentType = "application/unknown";
        }

        if(bytes == null) {
            throw new NullPointerException("bytes");
        }

        this.contentType = contentType;
        // The array is kept as given, with no copy made here.
        this.bytes = bytes;
    }

    @Override
    public InputStream openStream() {
        // Each call returns a new stream starting at the first byte, so the body can be read any
        // number of times.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ByteArrayBody that = (ByteArrayBody) o;

        if (!Arrays.equals(bytes, that.bytes)) {
            return false;
        }

        if (!contentType.equals(that.contentType)) {
            return false;
        }

        return true;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        output.write(bytes);
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public int hashCode() {
        int result = contentType.hashCode();
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }

    @Override
    public long length() {
        // Never -1, so HttpClient always sends this body in fixed-length mode with a
        // Content-Length header.
        return bytes.length;
    }
}
