package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.nextStarted;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.server;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import webservice.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelperClass db = new DataBaseHelperClass(app);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AllServerClass opened(Intent intent) {
        return intent.getParcelableExtra(AllServerClass.class.getCanonicalName());
    }

    @Test
    public void allServersShowTheStoredRowsWithLookedUpCitiesAndOpenOne() throws Exception {
        // Cities start empty so that any city shown must come from the lookup. Seoul is stored
        // with type 1.
        AllServerClass tokyo = server("relay-tokyo-1", "198.51.100.11", "JP", "Japan", "", 0);
        db.replaceServers(Arrays.asList(tokyo,
                server("relay-seoul-1", "198.51.100.21", "KR", "Korea Republic of", "", 1),
                server("relay-unknown", "198.51.100.99", "DO", "Dominican Republic", "", 0)));
        // The running tunnel's remote IP together with connectedAllServerClass marks the Tokyo row
        // as the active server.
        VpnStatus.startTunnel("remote 198.51.100.11 1194");
        BaseActivity.connectedAllServerClass = tokyo;
        StandInServer server = TestSupport.startServer(TestSupport.SAMPLE_LIST);
        try {
            ListView list = Robolectric.buildActivity(Activity_SelectAllServers.class).setup().get().findViewById(R.id.list);
            // The city lookup finishes on another thread and updates the adapter's items, so the
            // test waits until the first item has its city.
            waitFor(() -> "Tokyo".equals(((AllServerClass) list.getAdapter().getItem(0)).getCity()));

            // A null convertView makes the adapter inflate a new row, so the test sees freshly
            // bound values.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("relay-tokyo-1", text(row, R.id.textHostName));
            assertEquals("198.51.100.11", text(row, R.id.textIP));
            assertEquals("Tokyo", text(row, R.id.textCity));
            assertEquals("Japan", text(row, R.id.textCountry));
            assertEquals(R.drawable.jp, shadowOf(((ImageView) row.findViewById(R.id.imageFlag)).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.ic_connect_good, shadowOf(((ImageView) row.findViewById(R.id.imageConnect)).getDrawable()).getCreatedFromResId());
            // The connected server's row gets the activeServer colour.
            assertEquals(ContextCompat.getColor(app, R.color.activeServer), ((ColorDrawable) row.getBackground()).getColor());

            row = list.getAdapter().getView(1, null, list);
            assertEquals("Seoul", text(row, R.id.textCity));
            // The type 1 server's row gets the additionalServer colour.
            assertEquals(ContextCompat.getColor(app, R.color.additionalServer), ((ColorDrawable) row.getBackground()).getColor());

            row = list.getAdapter().getView(2, null, list);
            // The lookup returns no city for this IP, so the row keeps the empty string.
            assertEquals("", text(row, R.id.textCity));
            // The drawable for DO is named dom, so flag drawables are not always the lowercased
            // country code.
            assertEquals(R.drawable.dom, shadowOf(((ImageView) row.findViewById(R.id.imageFlag)).getDrawable()).getCreatedFromResId());
            // Cities that were found are saved to the stored rows, and the unknown one stays
            // empty.
            assertEquals("Tokyo", db.getAllServer().get(0).getCity());
            assertEquals("", db.getAllServer().get(2).getCity());

            list.performItemClick(null, 1, 1);
            assertEquals("relay-seoul-1", opened(nextStarted(Activity_ServerConnection.class)).getHostName());
        } finally {
            server.stop();
            // The tunnel state lives in VpnStatus and outlasts the test, so it is stopped along
            // with the server.
            VpnStatus.stopTunnel();
        }
    }

    @Test
    public void mainMenuCountriesOpenAPickedCountrysServers() {
        // Three servers in two countries, two of them Japanese with the Osaka one stored last.
        db.replaceServers(Arrays.asList(server("relay-tokyo-1", "198.51.100.11", "JP", "Japan", "Tokyo", 0),
                server("relay-seoul-1", "198.51.100.21", "KR", "Korea Republic of", "Seoul", 0),
                server("relay-tokyo-2", "198.51.100.12", "JP", "Japan", "Osaka", 0)));
        Robolectric.buildActivity(Activity_MainManue.class).setup().get().findViewById(R.id.buttonCountries).performClick();

        Intent toCountries = nextStarted(Activity_Country.class);
        ListView countries = Robolectric.buildActivity(Activity_Country.class, toCountries).setup().get().findViewById(R.id.list_country);
        // The country list has one row per distinct country, here 2 from 3 servers.
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("Japan", text(countries.getAdapter().getView(0, null, countries), R.id.txt_contry));
        // The stored name "Korea Republic of" is shown as "South Korea".
        assertEquals("South Korea", text(countries.getAdapter().getView(1, null, countries), R.id.txt_contry));
        countries.performItemClick(null, 0, 0);

        Intent toServers = nextStarted(Activity_ServersList.class);
        assertEquals("JP", toServers.getStringExtra("country"));
        ListView servers = Robolectric.buildActivity(Activity_ServersList.class, toServers).setup().get().findViewById(R.id.list);
        // Only the two JP servers are listed, in stored order, so position 1 is relay-tokyo-2.
        assertEquals(2, servers.getAdapter().getCount());
        assertEquals("relay-tokyo-2", text(servers.getAdapter().getView(1, null, servers), R.id.textHostName));
        servers.performItemClick(null, 1, 1);
        assertEquals("relay-tokyo-2", opened(nextStarted(Activity_ServerConnection.class)).getHostName());
    }
}
