/*
 * Result of one exchange: final URL, status code and message, headers and body. Only body, headers
 * and code have getters. UrlConnectionTask builds one with code -101 and a null body to stand for
 * a failed request.
 */
package app.net;

import java.util.List;

public class HttpResponse {

    private final String url;
    private final int code;
    private final String message;
    private final List<Header> headers;
    private final ResponseBody body;

    public HttpResponse(String url, int code, String message, List<Header> headers, ResponseBody body) {
        this.url = url;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public ResponseBody getBody() {
        return body;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }
}
