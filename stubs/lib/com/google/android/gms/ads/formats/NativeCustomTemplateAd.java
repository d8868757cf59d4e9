// Stand-in for Google Mobile Ads (play-services-ads 19.7+, whose API is not served here; see README):
// com.google.android.gms.ads.formats.NativeCustomTemplateAd, a loaded custom-template ad and its listeners.
// The AdLoader stand-in answers no fill, so no instance is ever made; the app reads ads through this interface.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
