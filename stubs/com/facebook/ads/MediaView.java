// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): a real, empty View for the native ad layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
