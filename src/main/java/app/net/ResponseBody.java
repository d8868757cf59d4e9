/*
 * Source of response bytes; the connection-backed body returns one live stream, while
 * ByteArrayBody returns a fresh one.
 */
package app.net;

import java.io.InputStream;

public interface ResponseBody {

    InputStream openStream();
}
