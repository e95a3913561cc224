/*
 * Robolectric tests of the ad settings, run by writing values into the Firebase database and then
 * building a screen. Screens that read the settings copy banner and interstitial ids into named
 * preference files and put the interstitial switches into static fields. Activity_SelectAllServers
 * adds or hides each banner according to the stored checks. List clicks start the next screen
 * exactly once, whatever the interstitial switches hold. The switches are static and shared by all
 * tests, so the after-method clears them and no value set in one test is seen by the next.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.nextStarted;
import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Activity_Country;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Activity_SelectAllServers;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Activity_ServerConnection;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Activity_ServersList;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.P_AppIntro_Act;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Privacy_Policy_Act;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The three check fields are static, so without this reset a value written by one test would
     * still be in place when the next test starts.
     */
    @After
    public void forgetInterstitialChecks() {
        Admob_Ads_Class.AdInterstitial_Check = null;
        Facebook_Ads_Class.FCB_AdInter_Check = null;
        Facebook_Ads_Class.FacStartappInterstitial_Check = null;
    }

    /**
     * setValue replaces whatever is at the path with the whole map, so each call fully defines one
     * settings node, as the console would.
     */
    private static void console(String path, Map<String, Object> values) {
        FirebaseDatabase.getInstance().getReference(path).setValue(values);
    }

    /**
     * Gives null when the key was never written, which lets an assertion prove that a key is not
     * stored.
     */
    private String pref(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void introAndPrivacyPolicyStoreTheConsoleSettings() {
        // Each pass puts the screen's simple name into every id, so a value left over from the
        // first screen cannot pass the second screen's checks.
        for (Class<? extends Activity> screen : Arrays.asList(P_AppIntro_Act.class, Privacy_Policy_Act.class)) {
            String id = screen.getSimpleName();
            console("Admob_Banner", Map.of("Admob_banner_id", id + "-b", "Ad_Bann_check", "y", "showstartappbanner", "n"));
            console("Admob_interstitial", Map.of("Ad_Inters_check", "A", "Ad_interstitial_id1", id + "-1", "Ad_interstitial_id2", id + "-2", "Ad_interstitial_id3", id + "-3"));
            console("FCB_Banner", Map.of("FCB_banner_id", id + "-fb", "FCB_banner_check", "y", "FCB_NativeBanner_Check", "n"));
            console("FCB_interstitial", Map.of("FCB_InterstitialCheck", "n", "FacStartappInterstitialCheck", "y", "FCB_interstitial_id1", id + "-f1", "FCB_interstitial_id2", id + "-f2"));
            // setup() runs create, start and resume, and the settings are read and stored during
            // those steps.
            Robolectric.buildActivity(screen).setup();

            // Preference names differ from console names: Admob_banner_id is stored as
            // Adm_Banner_id, and showstartappbanner as StartAppBannerCheck, in the file
            // AdmobBanner_ID.
            assertEquals(id + "-b", pref("AdmobBanner_ID", "Adm_Banner_id"));
            assertEquals("y", pref("AdmobBanner_ID", "BannerCheck"));
            assertEquals("n", pref("AdmobBanner_ID", "StartAppBannerCheck"));
            assertEquals(id + "-3", pref("AdmobInterstialIdes", "Ad_interstitial_id3"));
            assertEquals(id + "-fb", pref("FCB_Banner_id", "Fcb_Banner"));
            assertEquals("n", pref("FCB_Banner_id", "NativeBanner_check"));
            // FCB_NativeBanner_Check lands under NativeBanner_check, and the key Native_check is
            // never written.
            assertEquals(null, pref("FCB_Banner_id", "Native_check"));
            assertEquals(id + "-f2", pref("FaceBook_Interstitial", "FCB_interstitial_id2"));
            // The interstitial switches go into static fields rather than preference files, which
            // is why the after-method resets them.
            assertEquals("A", Admob_Ads_Class.AdInterstitial_Check);
            assertEquals("y", Facebook_Ads_Class.FacStartappInterstitial_Check);
        }
    }

    /**
     * Sets every banner check to the same value and then builds the screen. commit() writes
     * synchronously, so the values are stored before the screen reads them.
     */
    private Activity screenWithBanners(String check) {
        SharedPreferences.Editor admob = app.getSharedPreferences("AdmobBanner_ID", Context.MODE_PRIVATE).edit();
        admob.putString("Adm_Banner_id", "ca-app-1").putString("BannerCheck", check).putString("StartAppBannerCheck", check).commit();
        SharedPreferences.Editor facebook = app.getSharedPreferences("FCB_Banner_id", Context.MODE_PRIVATE).edit();
        facebook.putString("Fcb_Banner", "fb-1").putString("Banner_check", check).putString("NativeBanner_check", check).commit();
        return Robolectric.buildActivity(Activity_SelectAllServers.class).setup().get();
    }

    @Test
    public void bannersAreShownOnlyWhenTheirSettingIsY() {
        Activity shown = screenWithBanners("y");
        // A shown banner is added as the container's first child, which is a Google AdView for
        // AdMob and a Facebook AdView in banner_container.
        assertTrue(((ViewGroup) shown.findViewById(R.id.BannerAdview)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(((ViewGroup) shown.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.StartAppBannerAd).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.native_banner_ad_container).getVisibility());
        // The native banner becomes a child of its container only after its load result is
        // delivered, which the test triggers by hand before counting children.
        Facebook_Ads_Class.nativeBannerAd.deliverLoaded();
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // A second screen is built after the same preferences are overwritten with "n", so no
        // banner view is added to either container.
        Activity hidden = screenWithBanners("n");
        assertEquals(0, ((ViewGroup) hidden.findViewById(R.id.BannerAdview)).getChildCount());
        assertEquals(0, ((ViewGroup) hidden.findViewById(R.id.banner_container)).getChildCount());
        // Hidden banners use INVISIBLE, not GONE, so they still take up their layout space.
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.StartAppBannerAd).getVisibility());
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.native_banner_ad_container).getVisibility());
    }

    @Test
    public void navigationBehindAnInterstitialStartsItsScreenOnce() {
        AllServerClass tokyo = server("relay-tokyo-1", "198.51.100.11", "JP", "Japan", "Tokyo", 0);
        // Stores one server so that both list screens have a row at position 0 to click.
        new DataBaseHelperClass(app).replaceServers(Arrays.asList(tokyo));
        // Covers both AdMob switch values and the case where no setting has arrived. Each pass
        // must still lead to Activity_ServersList.
        for (String admob : Arrays.asList("A", "S", null)) {
            Admob_Ads_Class.AdInterstitial_Check = admob;
            // "List" carries the country names to show, and "Lists" carries the matching servers
            // as parcelables.
            Intent intent = new Intent(app, Activity_Country.class)
                    .putStringArrayListExtra("List", new ArrayList<>(Arrays.asList("Japan")))
                    .putParcelableArrayListExtra("Lists", new ArrayList<>(Arrays.asList(tokyo)));
            ListView countries = Robolectric.buildActivity(Activity_Country.class, intent).setup().get().findViewById(R.id.list_country);
            countries.performItemClick(null, 0, 0);
            // The started screen receives the short code JP, not the row's name "Japan".
            // nextStarted also fails if the screen was started twice.
            assertEquals("JP", nextStarted(Activity_ServersList.class).getStringExtra("country"));
        }
        // The pairs are: Facebook interstitial on, the other interstitial on, and both off.
        for (String[] facebook : new String[][]{{"y", "n"}, {"n", "y"}, {"n", "n"}}) {
            Facebook_Ads_Class.FCB_AdInter_Check = facebook[0];
            Facebook_Ads_Class.FacStartappInterstitial_Check = facebook[1];
            // A new screen is built on each pass, so it loads its ads under that pass's switch
            // values.
            ListView servers = Robolectric.buildActivity(Activity_SelectAllServers.class).setup().get().findViewById(R.id.list);
            servers.performItemClick(null, 0, 0);
            nextStarted(Activity_ServerConnection.class);
        }
        // The flag arrives after the screen loaded its interstitial, so no ad exists to show.
        Facebook_Ads_Class.FCB_AdInter_Check = null;
        ListView servers = Robolectric.buildActivity(Activity_SelectAllServers.class).setup().get().findViewById(R.id.list);
        // FcBinterstitialAd is static and may still hold an ad from an earlier pass. Clearing it
        // guarantees that no ad object exists when the click happens.
        Facebook_Ads_Class.FcBinterstitialAd = null;
        Facebook_Ads_Class.FCB_AdInter_Check = "y";
        servers.performItemClick(null, 0, 0);
        // Even with the switch at "y" and no ad to show, the click must still start the connection
        // screen once.
        nextStarted(Activity_ServerConnection.class);
    }
}
