// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): what the native ads share; with no network, one loads only when a test calls deliverLoaded, and it has no text.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    protected NativeAdBase(Context context, String placementId) {
    }

    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Not an SDK method: tests call it to fire onAdLoaded, and with no listener set it throws
     * NullPointerException.
     */
    public void deliverLoaded() {
        listener.onAdLoaded(this);
    }

    public void loadAd() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
