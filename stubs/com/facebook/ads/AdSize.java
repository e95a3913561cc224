// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): the banner size the app asks for.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
