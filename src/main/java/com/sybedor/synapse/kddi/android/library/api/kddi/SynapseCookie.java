/*
 * Holds the uuid and expiry number parsed from a Set-Cookie header; the package-private
 * constructor lets only package code create one, while setters let the parser fill fields in.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

public class SynapseCookie {
    private String uuid;
    private long expires;

    SynapseCookie(final String uuid, final long expires) {
        this.uuid = uuid;
        this.expires = expires;
    }

    public long getExpires() {
        return expires;
    }

    public String getUuid() {
        return uuid;
    }

    public void setExpires(final long expires) {
        this.expires = expires;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }
}
