/*
 * Checks the edges of getConnectionQuality: moving any of the three figures one step past a limit
 * lowers the result by one level.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.util;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.util.ConnectionQuality.getConnectionQuality;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConnectionQualityTest {

    @Test
    public void qualityChangesExactlyAtEachBoundary() {
        // Level 3 needs the first argument at least 10_000_000, the second at most 100 and the
        // third at most 50. Level 2 needs at least 1_000_000, at most 500 and at most 150.
        // Anything else gives 1.
        assertEquals(3, getConnectionQuality(10_000_000, 100, 50));
        assertEquals(2, getConnectionQuality(9_999_999, 100, 50));
        assertEquals(2, getConnectionQuality(10_000_000, 101, 50));
        assertEquals(2, getConnectionQuality(10_000_000, 100, 51));
        assertEquals(2, getConnectionQuality(1_000_000, 500, 150));
        assertEquals(1, getConnectionQuality(999_999, 500, 150));
        assertEquals(1, getConnectionQuality(1_000_000, 501, 150));
        assertEquals(1, getConnectionQuality(1_000_000, 500, 151));
    }
}
