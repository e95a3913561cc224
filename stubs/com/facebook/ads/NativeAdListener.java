// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): the native ads' listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
