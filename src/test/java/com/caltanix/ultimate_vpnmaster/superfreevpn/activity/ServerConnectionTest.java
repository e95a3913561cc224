/*
 * Tests Activity_ServerConnection, which receives an AllServerClass parcelable keyed by that
 * class's canonical name. The connect button starts or stops the tunnel in VpnStatus and sets or
 * clears the static BaseActivity.connectedAllServerClass. A config without a remote line is
 * refused and the reason is shown. The bookmark button saves the server to the database, where
 * Activity_BookmarkList lists it, opens it and deletes it.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.nextStarted;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AllServerClass tokyo = server("relay-tokyo-1", "198.51.100.11", "JP", "Japan", "Tokyo", 0);

    /**
     * The screen reads its server from the extra named by AllServerClass's canonical class name,
     * the same key the bookmark list uses when it opens a server.
     */
    private static Activity open(AllServerClass server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ServerConnection.class)
                .putExtra(AllServerClass.class.getCanonicalName(), server);
        return Robolectric.buildActivity(Activity_ServerConnection.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void connectDisconnectAndARefusedConfig() {
        Activity screen = open(tokyo);
        assertEquals("relay-tokyo-1", text(screen, R.id.serverHostName));
        assertEquals("Japan", text(screen, R.id.serverCountry));
        // The same button connects and disconnects, and its label shows the action the next click
        // will take.
        screen.findViewById(R.id.serverConnect).performClick();
        assertTrue(VpnStatus.isVPNActive());
        assertEquals("relay-tokyo-1", BaseActivity.connectedAllServerClass.getHostName());
        assertEquals(app.getString(R.string.disconnect), text(screen, R.id.serverConnect));

        screen.findViewById(R.id.serverConnect).performClick();
        assertFalse(VpnStatus.isVPNActive());
        assertNull(BaseActivity.connectedAllServerClass);
        assertEquals(app.getString(R.string.connect), text(screen, R.id.serverConnect));

        // The config has a dev line but no remote line, so the connection is refused before any
        // tunnel starts.
        String noRemote = Base64.encodeToString("client\ndev tun\n".getBytes(), Base64.DEFAULT);
        screen = open(new AllServerClass("relay-broken", "198.51.100.40", 40, 5_000_000, 50, "Japan", "JP", noRemote, 2, "", 0));
        screen.findViewById(R.id.serverConnect).performClick();
        assertFalse(VpnStatus.isVPNActive());
        assertNull(BaseActivity.connectedAllServerClass);
        // The status text names the missing remote, and no connected server is recorded.
        assertTrue(text(screen, R.id.serverStatus).contains("remote"));
    }

    @Test
    public void aBookmarkAddedOnTheServerIsListedOpenedAndDeleted() {
        Activity screen = open(tokyo);
        // A click on a server that is not bookmarked adds it, and the label switches to the remove
        // action.
        screen.findViewById(R.id.serverBookmark).performClick();
        assertEquals(app.getString(R.string.bookmark_remove), text(screen, R.id.serverBookmark));

        RecyclerView bookmarks = Robolectric.buildActivity(Activity_BookmarkList.class).setup().get().findViewById(R.id.bookmarkRv);
        // RecyclerView creates no rows until it is measured and laid out, so without these calls
        // getChildAt(0) would be null.
        bookmarks.measure(0, 0);
        bookmarks.layout(0, 0, 480, 800);
        View row = bookmarks.getChildAt(0);
        assertEquals("relay-tokyo-1", ((TextView) row.findViewById(R.id.bookmarkHostName)).getText().toString());
        assertEquals("Tokyo", ((TextView) row.findViewById(R.id.bookmarkCity)).getText().toString());
        // Clicking a row opens the connection screen with the bookmarked server, and only that
        // screen.
        row.performClick();
        AllServerClass opened = nextStarted(Activity_ServerConnection.class).getParcelableExtra(AllServerClass.class.getCanonicalName());
        assertEquals("relay-tokyo-1", opened.getHostName());

        // Deleting updates both the adapter and the database.
        row.findViewById(R.id.bookmarkDelete).performClick();
        assertEquals(0, bookmarks.getAdapter().getItemCount());
        assertTrue(new DataBaseHelperClass(app).getBookmarks().isEmpty());
        // A newly opened screen reads the bookmark state from the database, so it again offers to
        // add the bookmark.
        assertEquals(app.getString(R.string.bookmark_add), text(open(tokyo), R.id.serverBookmark));
    }
}
