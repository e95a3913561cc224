/*
 * Rates a server into one of three levels from its speed, session count and ping, and maps a level
 * to the name of a drawable to look up.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.util;

/**
 * A server's connection quality: 1 bad, 2 good, 3 excellent.
 */
public class ConnectionQuality {
    public static final int BAD = 1;
    public static final int GOOD = 2;
    public static final int EXCELLENT = 3;

    /**
     * Excellent from 10 Mbps with a ping of at most 50 ms and at most 100 sessions; good from
     * 1 Mbps with a ping of at most 150 ms and at most 500 sessions; bad otherwise.
     */
    public static int getConnectionQuality(long speed, int sessions, int ping) {
        // All three limits must hold. For example, 12000000 with ping 60 and 80 sessions fails the
        // ping here, passes the second test and is GOOD.
        if (speed >= 10_000_000 && ping <= 50 && sessions <= 100) {
            return EXCELLENT;
        }
        if (speed >= 1_000_000 && ping <= 150 && sessions <= 500) {
            return GOOD;
        }
        return BAD;
    }

    /** The name of the drawable that shows the given quality. */
    public static String getConnectIcon(int quality) {
        switch (quality) {
            case EXCELLENT:
                return "ic_connect_excellent";
            case GOOD:
                return "ic_connect_good";
            // Any other value, including 0, shows the bad icon.
            default:
                return "ic_connect_bad";
        }
    }
}
