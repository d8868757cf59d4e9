// Stand-in for Google Mobile Ads (play-services-ads 19.7+, whose API is not served here; see README):
// com.google.android.gms.ads.AdListener, the callbacks of an AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
