package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.nextStarted;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.server;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import webservice.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelperClass db = new DataBaseHelperClass(app);

    @Before
    public void newProcess() throws Exception {
        // loadStatus is private and static, so reflection is the only way to reset it. Setting it
        // to false makes the launcher behave as on a first launch.
        Field loadStatus = AAActivity_Launcher.class.getDeclaredField("loadStatus");
        loadStatus.setAccessible(true);
        loadStatus.set(null, false);
    }

    /**
     * Replaces all stored rows with count Japanese servers whose hosts and IPs differ by index,
     * for example host0 at 198.51.100.0.
     */
    private void storeServers(int count) {
        List<AllServerClass> servers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            servers.add(server("host" + i, "198.51.100." + i, "JP", "Japan", "Tokyo", 0));
        }
        db.replaceServers(servers);
    }

    @Test
    public void offlineShowsNetworkErrorWhoseOkLeaves() {
        // A null active network makes the launcher see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AAActivity_Launcher launcher = Robolectric.buildActivity(AAActivity_Launcher.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.network_error_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In this dialog the negative button is the OK button, and pressing it must close the
        // launcher.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the finish triggered by the click run before the test checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moreThanTwentyServersOpenTheMainMenu() {
        // 21 is the smallest count that skips the loader. The next test uses 20, the largest count
        // that goes through it.
        storeServers(21);
        Robolectric.buildActivity(AAActivity_Launcher.class).setup();
        nextStarted(Activity_MainManue.class);
    }

    @Test
    public void twentyOrFewerGoThroughTheLoaderOncePerProcess() throws Exception {
        storeServers(20);
        StandInServer server = TestSupport.startServer(TestSupport.SAMPLE_LIST);
        try {
            Robolectric.buildActivity(AAActivity_Launcher.class).setup();
            Intent toLoader = nextStarted(A_Activity_Loader.class);
            // The loader is built from the intent the launcher sent, as it would be in the app.
            A_Activity_Loader loader = Robolectric.buildActivity(A_Activity_Loader.class, toLoader).setup().get();
            // The download runs on another thread and finishes the loader from a posted task, so
            // the test waits instead of checking right away.
            waitFor(loader::isFinishing);
            nextStarted(Activity_MainManue.class);
            List<AllServerClass> stored = db.getAllServer();
            // The 5 downloaded rows replace the 20 stored rows rather than being added to them.
            assertEquals(5, stored.size());
            assertEquals("relay-tokyo-1", stored.get(0).getHostName());
            assertEquals("JP", stored.get(0).getCountryShort());
            // The quality is derived from each row's figures when the list is parsed.
            assertEquals(3, stored.get(0).getQuality());
            assertEquals(5, db.getCountBasic());

            // A later launch in the same process skips the loader although the list is short.
            storeServers(1);
            // loadStatus is now true, so even a single stored server goes straight to the main
            // menu.
            Robolectric.buildActivity(AAActivity_Launcher.class).setup();
            nextStarted(Activity_MainManue.class);
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void aListWithNoServerOrAFailedDownloadIsSaidAndKeepsTheStoredList() throws Exception {
        storeServers(3);
        Path empty = Files.createTempFile("servers", ".csv");
        // Between the list's start and end markers there is only a header and a row with too few
        // fields, so parsing yields no server.
        Files.write(empty, "*vpn_servers\r\n#HostName,IP,Score\r\nshort,row\r\n*\r\n".getBytes());
        StandInServer server = TestSupport.startServer(empty);
        A_Activity_Loader loader = Robolectric.buildActivity(A_Activity_Loader.class).setup().get();
        TextView status = loader.findViewById(R.id.loaderStatus);
        // An empty list is reported with load_empty and does not navigate anywhere.
        waitFor(() -> status.getText().toString().equals(app.getString(R.string.load_empty)));

        // With the server stopped, the next download fails outright, which must show load_error
        // instead.
        server.stop();
        loader = Robolectric.buildActivity(A_Activity_Loader.class).setup().get();
        TextView failed = loader.findViewById(R.id.loaderStatus);
        waitFor(() -> failed.getText().toString().equals(app.getString(R.string.load_error)));
        // Neither the empty list nor the failed download touched the three stored rows.
        assertEquals(3, db.getCount());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
