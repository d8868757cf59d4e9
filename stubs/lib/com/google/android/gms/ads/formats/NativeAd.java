// Stand-in for Google Mobile Ads (play-services-ads 19.7+, whose API is not served here; see README):
// com.google.android.gms.ads.formats.NativeAd, for its Image asset type (the app reads its uri).
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
