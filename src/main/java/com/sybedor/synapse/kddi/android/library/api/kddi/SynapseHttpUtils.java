/*
 * Builds request URLs and the User-Agent header for the synapse API classes, and reads the Expires
 * header and the synapse_kddi_uuid cookie from responses. The request builder and the DMP fetch
 * use the URL and header helpers, and the API callbacks run the two parsers on each 200 reply to
 * update caches and the saved UUID. Each parser falls back to 0 or an empty cookie rather than
 * failing.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.net.Uri;
import android.os.Build;

import app.net.Header;
import app.net.HttpResponse;
import util.Logger;
import app.common.ContextUtilsKtKt;
import util.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * utility methods for synapse HTTP requests
 */
public final class SynapseHttpUtils {
    public static String appendQueryParameter(final String url, final String key, final String value) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (StringUtils.isAnyEmpty(key, value)) {
            return url;
        }

        Uri uri = builder.appendQueryParameter(key, value).build();
        if (uri == null) {
            return url;
        }
        return uri.toString();
    }

    /**
     * Build User-Agent header.
     * "Synapse/%sdk version% (Android; %android version%) ExampleCarrier/%sdk version%"
     *
     * @return user agent header for synapse API.
     */
    public static Header userAgentHeader() {
        return new Header("User-Agent", buildUserAgent());
    }

    /**
     * Example: SDK version 1.2 on Android 13 gives Synapse/1.2 (Android; 13) ExampleCarrier/1.2.
     */
    private static String buildUserAgent() {
        String ver = ContextUtilsKtKt.getSdkVersion();
        return new StringBuilder()
                .append("Synapse/")
                .append(ver)
                .append(" (Android; ")
                .append(Build.VERSION.RELEASE)
                .append(") ExampleCarrier/")
                .append(ver)
                .toString();
    }

    /**
     * get Expires value sent from synapse
     * @param response http response
     * @return timestamp of expire date
     */
    public static long parseMaxAge(final HttpResponse response) {
        if (response == null) {
            return 0;
        }
        List<Header> headers = response.getHeaders();
        if (headers == null) {
            return 0;
        }
        long expiresAt = 0;
        for (Header header : headers) {
            String name = header.getName();
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            // Header names are compared case-insensitively, and the first Expires header wins; its
            // value is read as a number, with 0 as the fallback passed to parseLong.
            name = name.toLowerCase(Locale.ENGLISH);
            if (name.equals("expires")) {
                expiresAt = StringUtils.parseLong(header.getValue(), 0);
                break;
            }
        }
        return expiresAt;
    }

    /**
     * get "synapse_kddi_uuid" sent from synapse
     * @param response http response
     * @return UUID in {@link SynapseCookie}
     */
    public static SynapseCookie parseSynapseCookie(final HttpResponse response) {
        // Starts as an empty uuid with expiry 0, which is what callers get when no matching cookie
        // is found.
        SynapseCookie synapseCookie = new SynapseCookie("", 0);
        if (response == null) {
            return synapseCookie;
        }
        List<Header> headers = response.getHeaders();
        if (headers == null) {
            return synapseCookie;
        }
        for (Header header : headers) {
            String name = header.getName();
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            name = name.toLowerCase(Locale.ENGLISH);
            // Every Set-Cookie header is scanned without stopping, so a later header's values
            // overwrite earlier ones.
            if (name.equals("set-cookie")) {
                String value = header.getValue();
                // A null header value makes split throw NullPointerException, which is caught and
                // ends parsing, returning whatever earlier headers set.
                try {
                    String[] params = value.split(";");
                    for (String p : params) {
                        if (p.contains("synapse_kddi_uuid=")) {
                            // 18 is the length of synapse_kddi_uuid=, so for the piece
                            // synapse_kddi_uuid=abc the uuid is abc.
                            String uuid = p.substring(p.indexOf("synapse_kddi_uuid=") + 18, p.length());
                            Logger.debug("parseSynapseUuidFromResponse", "synapse_kddi_uuid = " + uuid);
                            synapseCookie.setUuid(uuid);
                        }
                        if (p.contains("expires=")) {
                            // 8 is the length of expires=, so the piece expires=123 yields 123,
                            // with 0 as the parse fallback.
                            String expired = p.substring(p.indexOf("expires=") + 8, p.length());
                            long expiredAt = StringUtils.parseLong(expired, 0);
                            Logger.debug("parseSynapseUuidFromResponse", "expires = " + expired + " (" + expiredAt + ")");
                            synapseCookie.setExpires(expiredAt);
                        }
                    }
                } catch (NullPointerException e) {
                    // ignore
                    return synapseCookie;
                } catch (IndexOutOfBoundsException e) {
                    // ignore
                    return synapseCookie;
                }
            }
        }
        return synapseCookie;
    }
}
