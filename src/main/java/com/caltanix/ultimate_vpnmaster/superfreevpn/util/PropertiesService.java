/*
 * Reads settings from the default SharedPreferences of the application held by App, so
 * App.onCreate must have run first.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caltanix.ultimate_vpnmaster.superfreevpn.App;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;

/**
 * The app's settings in its default preferences. The two service addresses default to string
 * resources; a stored preference of the same name overrides them.
 */
public class PropertiesService {
    public static final String SERVER_LIST_URL = "serverListUrl";
    public static final String IP_INFO_URL = "ipInfoUrl";

    /**
     * Looked up again on each call; no preferences object is kept.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    /** The country chosen in the settings, null until one is chosen. */
    public static String getSelectedCountry() {
        return prefs().getString("selectedCountry", null);
    }

    public static String getServerListUrl() {
        // A_Activity_Loader reads this each time it is created, so a changed preference takes
        // effect on its next run.
        return prefs().getString(SERVER_LIST_URL, App.getInstance().getString(R.string.server_list_url));
    }

    public static String getIpInfoUrl() {
        return prefs().getString(IP_INFO_URL, App.getInstance().getString(R.string.ip_info_url));
    }
}
