/*
 * Plain holder for the method, URL, headers and optional body that HttpClient.writeRequest reads;
 * nothing is copied or checked, so headers must be non-null, while a null body means no body is
 * sent.
 */
package app.net;

import java.util.List;

public class HttpRequest {

    private final String method;
    private final String url;
    private final List<Header> headers;
    private final RequestBody body;

    public HttpRequest(String method, String url, List<Header> headers, RequestBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public RequestBody getBody() {
        return body;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
