/*
 * Outgoing body: HttpClient sets Content-Type from getContentType, picks chunked streaming when
 * length is -1, and calls writeTo once.
 */
package app.net;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    void writeTo(OutputStream output) throws IOException;

    String getContentType();

    long length();
}
