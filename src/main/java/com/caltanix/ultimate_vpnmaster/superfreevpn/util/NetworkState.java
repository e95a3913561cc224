/*
 * Reports whether the device now has a connected network, using the application's
 * ConnectivityManager.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltanix.ultimate_vpnmaster.superfreevpn.App;

public class NetworkState {

    /** Whether the active network is connected. */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
