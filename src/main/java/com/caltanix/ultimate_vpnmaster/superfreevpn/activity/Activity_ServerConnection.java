/*
 * Shows one server passed in the intent and toggles its tunnel and its bookmark. The connect
 * button decodes the server's Base64 config and hands it to VpnStatus. It records the server in
 * BaseActivity.connectedAllServerClass, so any screen can tell which host the tunnel belongs to.
 * The bookmark button adds or removes the server's row in the bookmarks table. After every click,
 * updateButtons relabels both buttons from the live state, not from a flag kept here.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.ConnectionQuality;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.CountriesNames;

import de.blinkt.openvpn.core.VpnStatus;

import java.nio.charset.StandardCharsets;

/**
 * One server: its details, connect and disconnect through the OpenVPN engine, and its bookmark.
 */
public class Activity_ServerConnection extends BaseActivity {
    private AllServerClass server;
    private Button connectButton;
    private Button bookmarkButton;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_connection);
        // The server is read under the class's canonical name, the key Activity_ServersList writes
        // it under. A missing extra leaves server null, and the next line throws.
        server = getIntent().getParcelableExtra(AllServerClass.class.getCanonicalName());

        // Drawables are found by name at run time, e.g. code FR gives "fr". Resource names must be
        // valid Java identifiers and "do" is a Java keyword, so that code's drawable is named dom.
        String flagName = server.getCountryShort().toLowerCase();
        if (flagName.equals("do")) {
            flagName = "dom";
        }
        ((ImageView) findViewById(R.id.serverFlag)).setImageResource(getResources().getIdentifier(flagName, "drawable", getPackageName()));
        ((ImageView) findViewById(R.id.serverQuality)).setImageResource(getResources().getIdentifier(ConnectionQuality.getConnectIcon(server.getQuality()), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.serverHostName)).setText(server.getHostName());
        ((TextView) findViewById(R.id.serverIP)).setText(server.getIp());
        ((TextView) findViewById(R.id.serverCity)).setText(server.getCity());
        String countryName = CountriesNames.getCountries().get(server.getCountryShort());
        ((TextView) findViewById(R.id.serverCountry)).setText(countryName != null ? countryName : server.getCountryLong());
        ((TextView) findViewById(R.id.serverPing)).setText(getString(R.string.ping, server.getPing()));
        ((TextView) findViewById(R.id.serverSpeed)).setText(getString(R.string.speed, server.getSpeed()));
        ((TextView) findViewById(R.id.serverSessions)).setText(getString(R.string.sessions, server.getNumVpnSessions()));
        status = findViewById(R.id.serverStatus);

        connectButton = findViewById(R.id.serverConnect);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnectedHere()) {
                    VpnStatus.stopTunnel();
                    // Cleared so that no screen treats this host as connected after the stop.
                    connectedAllServerClass = null;
                } else {
                    try {
                        // The stored config is Base64 text, and decoding it as UTF-8 gives the
                        // config text passed to startTunnel.
                        VpnStatus.startTunnel(new String(Base64.decode(server.getConfigData(), Base64.DEFAULT), StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        // On failure the exception's message is shown, and the shared server and
                        // the button labels stay as they were.
                        status.setText(e.getMessage());
                        return;
                    }
                    status.setText(null);
                    connectedAllServerClass = server;
                    // The analytics event is sent only after a start that threw nothing.
                    sendTouchButton("connect");
                }
                updateButtons();
            }
        });
        bookmarkButton = findViewById(R.id.serverBookmark);
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBaseHelperClass.isBookmarked(server)) {
                    dataBaseHelperClass.delBookmark(server);
                } else {
                    dataBaseHelperClass.addBookmark(server);
                }
                updateButtons();
            }
        });
        updateButtons();
    }

    /**
     * Matches by host name, so another server object for the same host counts as connected here. A
     * tunnel to a different host does not count.
     */
    private boolean isConnectedHere() {
        return VpnStatus.isVPNActive() && connectedAllServerClass != null
                && connectedAllServerClass.getHostName().equals(server.getHostName());
    }

    private void updateButtons() {
        connectButton.setText(isConnectedHere() ? R.string.disconnect : R.string.connect);
        bookmarkButton.setText(dataBaseHelperClass.isBookmarked(server) ? R.string.bookmark_remove : R.string.bookmark_add);
    }
}
