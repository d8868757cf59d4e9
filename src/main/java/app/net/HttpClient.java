/*
 * Performs one HTTP exchange over HttpURLConnection. execute opens a connection instrumented by
 * Firebase Performance with fixed timeouts, writes the method, headers and optional body, then
 * reads the status, headers and a still-unread body stream into an HttpResponse. The steps must
 * run in this order: reading the response code sends the request, and after that request
 * properties can no longer be changed. The returned body stream stays tied to the open connection
 * and is left to the caller to read and close.
 */
package app.net;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpClient {

    /**
     * Timeouts in milliseconds: 15 seconds to connect and 20 seconds between reads; a timeout
     * surfaces as an IOException from execute.
     */
    private static final int connectTimeoutMillis = 15000;
    private static final int readTimeoutMillis = 20000;

    public HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = openConnection(request);
        writeRequest(connection, request);
        return readResponse(connection);
    }

    protected HttpURLConnection openConnection(HttpRequest request) throws IOException {
        URL url = new URL(request.getUrl());

        HttpURLConnection connection =
                (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);

        return connection;
    }

    void writeRequest(HttpURLConnection connection, HttpRequest request) throws IOException {
        connection.setRequestMethod(request.getMethod());
        connection.setDoInput(true);

        if("POST".equals(request.getMethod())) {
            // POST requests ask the server to close the connection after the response instead of
            // keeping it alive.
            connection.addRequestProperty("Connection", "close");
        }

        // Headers are added, not set, so two entries with the same name are both sent; getHeaders
        // must not return null.
        for(Header header: request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }

        RequestBody body = request.getBody();

        if(body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", body.getContentType());

            long length = body.length();

            // Length -1 means unknown. For example, a 2048-byte ByteArrayBody gets fixed-length
            // mode and Content-Length 2048, while an unknown length is streamed in 4096-byte
            // chunks.
            if(length != -1) {
                connection.setFixedLengthStreamingMode((int) length);
                connection.addRequestProperty("Content-Length", String.valueOf(length));
            } else {
                // 4k size chunk
                connection.setChunkedStreamingMode(0x1000);
            }

            // Opening the output stream connects; the stream is not closed here.
            body.writeTo(connection.getOutputStream());
        }
    }

    HttpResponse readResponse(HttpURLConnection connection) throws IOException {
        // Sends the request if it has not gone out yet, then reads the status line.
        int statusCode = connection.getResponseCode();
        String statusMessage = connection.getResponseMessage();

        if(statusMessage == null) {
            statusMessage = "";
        }

        List<Header> headers = new ArrayList<Header>();

        // HttpURLConnection reports the status line under a null key, so one Header here can have
        // a null name.
        for(Map.Entry<String, List<String>> kv : connection.getHeaderFields().entrySet()) {
            String name = kv.getKey();

            for(String value : kv.getValue()) {
                // header values may carry cookies or tokens, so only the name is logged
                Logger.debug("Response header", "name = " + name);
                headers.add(new Header(name, value));
            }
        }

        String contentType = connection.getContentType();
        int contentLength = connection.getContentLength();

        // getInputStream throws for error statuses, so the error stream is read instead; it can be
        // null when the server sent no error body.
        InputStream contentStream = statusCode >= 400 ?
                connection.getErrorStream() :
                connection.getInputStream();

        ResponseBody body = new ConnectionBody(contentType, contentLength, contentStream);

        // getURL gives the URL that was finally reached, which can differ from the request URL
        // after followed redirects.
        return new HttpResponse(connection.getURL().toString(), statusCode, statusMessage, headers, body);
    }

    /**
     * Wraps the live connection stream; openStream returns the same stream every time, so the body
     * can be consumed only once.
     */
    private static class ConnectionBody implements ResponseBody {

        private final String contentType;
        private final long contentLength;
        private final InputStream stream;

        private ConnectionBody(String contentType, long contentLength, InputStream stream) {
            this.contentType = contentType;
            this.contentLength = contentLength;
            this.stream = stream;
        }

        @Override
        public InputStream openStream() {
            return stream;
        }
    }
}
