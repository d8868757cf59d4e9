// Stand-in for Google Mobile Ads (play-services-ads 19.7+, whose API is not served here; see README):
// com.google.android.gms.ads.admanager.AdManagerAdRequest, an ad request with its custom targeting.
package com.google.android.gms.ads.admanager;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdManagerAdRequest {

    private final Map<String, String> customTargeting;

    private AdManagerAdRequest(Builder builder) {
        customTargeting = new LinkedHashMap<>(builder.customTargeting);
    }

    @Override
    public String toString() {
        return "AdManagerAdRequest" + customTargeting;
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
