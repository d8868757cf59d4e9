package app.net;

import java.nio.charset.StandardCharsets;

/**
 * A JSON text sent as a request body, encoded in UTF-8.
 */
public class StringRequestBody extends ByteArrayBody {

    public StringRequestBody(String body) {
        super("application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
