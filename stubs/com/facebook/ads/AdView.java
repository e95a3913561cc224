// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): a real, empty View; no ad ever loads into it.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Requests nothing and never calls the listener, unlike the SDK.
     */
    public void loadAd() {
    }
}
