package jp.lorbeza.usecase;

public abstract interface WebUrlBuilder {

    public static final class DefaultImpls {
        /**
         * url (bit 1) has no default. Bits 2, 4, 8 and 16 set path, query, referrer and extra to
         * null; bits 32 and 64 set appendSession and openExternal to false. For example, mask 124
         * keeps only url and path. A non-null superCall always throws.
         */
        public static String create4Web(WebUrlBuilder webUrlBuilder, String url, String path, String query, String referrer, String extra, boolean appendSession, boolean openExternal, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 2) != 0) {
                    path = null;
                }
                if ((mask & 4) != 0) {
                    query = null;
                }
                if ((mask & 8) != 0) {
                    referrer = null;
                }
                if ((mask & 16) != 0) {
                    extra = null;
                }
                if ((mask & 32) != 0) {
                    appendSession = false;
                }
                if ((mask & 64) != 0) {
                    openExternal = false;
                }
                return webUrlBuilder.create4Web(url, path, query, referrer, extra, appendSession, openExternal);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create4Web");
        }
    }

    String create4Web(String url, String path, String query, String referrer, String extra, boolean appendSession, boolean openExternal);
}
