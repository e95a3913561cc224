/*
 * Gives the Robolectric tests their common setup. startServer starts a StandInServer and writes
 * its two URLs into the app's default preferences under PropertiesService's keys, so that
 * downloads and lookups go to it. server builds sample AllServerClass rows, waitFor drives the
 * main looper while background work finishes, and nextStarted consumes the shadow application's
 * queue of started intents.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.PropertiesService;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import webservice.StandInServer;

/** What the tests share: the stand-in server, sample servers and waiting for posted work. */
public final class TestSupport {
    /**
     * Relative paths resolve against the test JVM's working directory, so tests must run from the
     * folder that holds stubs.
     */
    public static final Path SAMPLE_LIST = Paths.get("stubs/data/servers.csv");

    /** Starts the stand-in server on a free port and points the app's two addresses at it. */
    public static StandInServer startServer(Path serverList) throws IOException {
        StandInServer server = new StandInServer(0, serverList, Paths.get("stubs/data/cities.csv"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PropertiesService.SERVER_LIST_URL, server.url(StandInServer.SERVER_LIST_PATH))
                .putString(PropertiesService.IP_INFO_URL, server.url(StandInServer.IP_INFO_PATH))
                .commit();
        return server;
    }

    /** A good server whose OpenVPN config names its IP as the remote. */
    public static AllServerClass server(String host, String ip, String countryShort, String countryLong, String city, int type) {
        // The config is stored Base64-encoded, like the server rows that are downloaded. It holds
        // only a client line and a remote line for this IP on port 1194.
        String config = Base64.encodeToString(("client\nremote " + ip + " 1194\n").getBytes(), Base64.DEFAULT);
        // The numeric fields are fixed, so sample servers differ only in host, IP, country, city
        // and type.
        return new AllServerClass(host, ip, 40, 5_000_000, 50, countryLong, countryShort, config, 2, city, type);
    }

    /** Runs the main looper until the condition holds, for work posted back from a thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds so that a callback that never arrives fails the test instead
        // of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks that background threads have posted to the main looper, because under
            // Robolectric they do not run on their own.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets the background thread make progress between checks of the
            // condition.
            Thread.sleep(10);
        }
    }

    /** Takes the next started screen, checks its class, and checks that no other was started. */
    public static Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A second poll must find the queue empty, so a screen that was started twice, or a second
        // screen, fails the check.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return intent;
    }
}
