/*
 * Picks the API host: a fixed staging URL when useStaging is true, else the production host from
 * BuildTypeConfig with a default.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

public final class SynapseBaseUrl {

    public static String baseUrl(final boolean useStaging) {
        if (useStaging) {
            // for stage environment
            return "https://api-staging.service.example";
        } else {
            // for production environment
            return config.BuildTypeConfig.INSTANCE.host("synapse", "https://api.service.example");
        }
    }
}
