/*
 * Gives every screen its own database helper, created in onCreate, along with shared helpers.
 * connectedAllServerClass is static, so all screens share it. getIpInfo collects the listed
 * servers that have no city and posts their IPs as a JSON array on a worker thread. It writes each
 * returned city into the servers table, then, on the main thread, onto the same list objects. Last
 * it calls ipInfoResult, which subclasses override to refresh their views.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.caltanix.ultimate_vpnmaster.superfreevpn.App;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.PropertiesService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens that read the database: the server whose tunnel is up, analytics events and
 * the city lookup of listed servers.
 */
public class BaseActivity extends AppCompatActivity {
    /** The server whose tunnel is up, or null. */
    public static AllServerClass connectedAllServerClass;
    protected DataBaseHelperClass dataBaseHelperClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using dataBaseHelperClass, which stays null
        // until this line runs.
        dataBaseHelperClass = new DataBaseHelperClass(this);
    }

    /** Sends an analytics event for a touched button. */
    public static void sendTouchButton(String button) {
        // This depends on App.onCreate having already set App.getInstance.
        App.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Touch")
                .setAction(button)
                .build());
    }

    /**
     * Off the main thread, asks the IP-info service for the cities of the listed servers that have
     * none, stores them and sets them on the list's items, then calls ipInfoResult on the main
     * thread. A failed lookup changes nothing.
     */
    protected void getIpInfo(final List<AllServerClass> allServerClassList) {
        final JSONArray ips = new JSONArray();
        for (AllServerClass server : allServerClassList) {
            if (server.getCity() == null || server.getCity().isEmpty()) {
                ips.put(server.getIp());
            }
        }
        // With nothing to look up, no thread starts and ipInfoResult is never called.
        if (ips.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> cities = new HashMap<>();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(PropertiesService.getIpInfoUrl()).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(ips.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // The answer must be a JSON array of objects, or a JSON exception ends the
                    // lookup. In each object, query is the IP asked for and city is its city.
                    JSONArray answer = new JSONArray(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    for (int i = 0; i < answer.length(); i++) {
                        JSONObject info = answer.getJSONObject(i);
                        // optString gives an empty string for a missing city. Those entries are
                        // dropped, so their servers stay empty for a later lookup.
                        if (!info.optString("city").isEmpty()) {
                            cities.put(info.getString("query"), info.getString("city"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (Map.Entry<String, String> city : cities.entrySet()) {
                    // setCity updates every row of the servers table with that IP. Bookmark rows
                    // keep the city they were saved with.
                    dataBaseHelperClass.setCity(city.getKey(), city.getValue());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is changed only on the main thread, where adapters read it. A
                        // server whose IP got no city is left as it was.
                        for (AllServerClass server : allServerClassList) {
                            if (cities.containsKey(server.getIp())) {
                                server.setCity(cities.get(server.getIp()));
                            }
                        }
                        ipInfoResult();
                    }
                });
            }
        }).start();
    }

    /** Called on the main thread once getIpInfo has set the cities it found. */
    protected void ipInfoResult() {
    }
}
