// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): the interstitial's listener.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
