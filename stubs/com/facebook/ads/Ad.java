// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): an ad.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad interface, which declares loadAd and destroy.
 */
public interface Ad {
}
