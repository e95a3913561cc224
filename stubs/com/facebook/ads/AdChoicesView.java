// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): a real, empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Ignores the ad and the expandable flag and adds no content, unlike the SDK's view, which shows
 * the AdChoices icon.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
