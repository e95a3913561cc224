// Stand-in for the Facebook Audience Network SDK (its implementation loads from a dex file, which the JVM cannot): an ad's error.
package com.facebook.ads;

/**
 * Holds no code or message, unlike the SDK's AdError, which offers getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
