// Stand-in for the OpenVPN engine (a device here, not served): it reads the config for real and
// marks the tunnel up or down, but opens no device and moves no traffic.
package de.blinkt.openvpn.core;

import java.io.IOException;

public class VpnStatus {
    private static boolean active;

    public static boolean isVPNActive() {
        return active;
    }

    /** Starts a tunnel from an OpenVPN config text; refuses a config with no remote line. */
    public static void startTunnel(String config) throws IOException {
        for (String line : config.split("\r?\n")) {
            String[] words = line.trim().split("\\s+");
            // Looks only for a remote line with a host; OpenVPN parses and applies every
            // directive.
            if (words[0].equals("remote") && words.length > 1) {
                active = true;
                return;
            }
        }
        throw new IOException("The OpenVPN config has no remote line");
    }

    public static void stopTunnel() {
        active = false;
    }
}
