// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): an interstitial that never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * Always false here, since loadAd fetches nothing; the SDK's reports a loaded ad.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
