// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): renders a native banner ad as an empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        // A blank View; the SDK's render draws the ad's content.
        return new View(context);
    }
}
