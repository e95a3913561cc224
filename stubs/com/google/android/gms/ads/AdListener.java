// Stand-in for the AdMob SDK (not runnable here): no ad ever loads, so no listener is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
