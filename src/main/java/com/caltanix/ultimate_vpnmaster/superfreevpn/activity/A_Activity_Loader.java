/*
 * Runs the startup download of the server list. A worker thread reads the whole list from the
 * configured address, and parseServers turns its CSV rows into servers rated by ConnectionQuality.
 * The database's stored list is then replaced, the main menu opens and this screen finishes. A
 * failure or an empty result leaves the stored list untouched and only shows a status line, so the
 * user stays on this screen.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.ConnectionQuality;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.PropertiesService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the server list, stores it in place of the old one and opens the main menu; says on
 * screen when the download fails or the list holds no server.
 */
public class A_Activity_Loader extends BaseActivity {
    private TextView loaderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        loaderStatus = findViewById(R.id.loaderStatus);
        // The network read and the database write run off the main thread, because Android forbids
        // network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AllServerClass> servers;
                try (InputStream in = new URL(PropertiesService.getServerListUrl()).openStream()) {
                    servers = parseServers(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                    showStatus(R.string.load_error);
                    return;
                }
                if (servers.isEmpty()) {
                    showStatus(R.string.load_empty);
                    return;
                }
                // This runs on the worker thread before the menu opens, so the menu's screens read
                // the new list.
                dataBaseHelperClass.replaceServers(servers);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(A_Activity_Loader.this, Activity_MainManue.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Views may only change on the main thread, so the text is posted there.
     */
    private void showStatus(final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loaderStatus.setText(message);
            }
        });
    }

    /**
     * The list is CSV: HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,
     * TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64. Lines that begin
     * with '*' or '#', blank lines and lines with fewer fields are skipped.
     */
    static List<AllServerClass> parseServers(String csv) {
        List<AllServerClass> servers = new ArrayList<>();
        for (String line : csv.split("\r?\n")) {
            // String.split drops trailing empty strings, so a row whose last fields are empty
            // counts fewer than 15 and is skipped.
            String[] field = line.split(",");
            if (line.trim().isEmpty() || line.startsWith("*") || line.startsWith("#") || field.length < 15) {
                continue;
            }
            int ping = Integer.parseInt(field[3]);
            long speed = Long.parseLong(field[4]);
            int sessions = Integer.parseInt(field[7]);
            // City starts empty and type 0, and BaseActivity.getIpInfo later fills empty cities.
            // For speed 12000000, 80 sessions and ping 40, the quality is EXCELLENT.
            servers.add(new AllServerClass(field[0], field[1], ping, speed, sessions, field[5], field[6], field[14],
                    ConnectionQuality.getConnectionQuality(speed, sessions, ping), "", 0));
        }
        return servers;
    }
}
