/*
 * Tests settings and info screens against the stored servers. Activity_SettingPreferences builds
 * its country priority list from the stored countries and selects the first entry, and it removes
 * the country category when nothing is stored. ServersInfo counts stored servers by type.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.PropertiesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelperClass db = new DataBaseHelperClass(app);

    /**
     * PreferenceFragment is a platform fragment, so it is found through getFragmentManager() in
     * the preferenceContent container.
     */
    private static PreferenceFragment settings() {
        return (PreferenceFragment) Robolectric.buildActivity(Activity_SettingPreferences.class).setup().get()
                .getFragmentManager().findFragmentById(R.id.preferenceContent);
    }

    @Test
    public void countryPriorityListIsBuiltFromTheStoredCountriesWithTheFirstChosen() {
        db.replaceServers(Arrays.asList(server("relay-seoul-1", "198.51.100.21", "KR", "Korea Republic of", "Seoul", 0),
                server("relay-tokyo-1", "198.51.100.11", "JP", "Japan", "Tokyo", 0),
                server("relay-x", "198.51.100.50", "XX", "Nowhere", "", 0)));
        ListPreference countries = (ListPreference) settings().findPreference("selectedCountry");
        // Entries follow the order of the stored long names (Japan, Korea Republic of, Nowhere),
        // not the stored order. Known names are shown in display form and an unknown one
        // unchanged.
        assertArrayEquals(new CharSequence[]{"Japan", "South Korea", "Nowhere"}, countries.getEntries());
        // The values keep the stored long names, so the preference saves "Korea Republic of", not
        // "South Korea".
        assertArrayEquals(new CharSequence[]{"Japan", "Korea Republic of", "Nowhere"}, countries.getEntryValues());
        assertEquals("Japan", PropertiesService.getSelectedCountry());
    }

    @Test
    public void withNoStoredServersTheCountryCategoryIsGone() {
        PreferenceFragment settings = settings();
        // With no servers the whole category is removed and no country is selected.
        assertNull(settings.findPreference("countryPriorityCategory"));
        assertNull(PropertiesService.getSelectedCountry());
    }

    @Test
    public void serversInfoCountsBasicAndAdditionalServers() {
        db.replaceServers(Arrays.asList(server("a", "198.51.100.1", "JP", "Japan", "", 0),
                server("b", "198.51.100.2", "JP", "Japan", "", 1),
                server("c", "198.51.100.3", "KR", "Korea Republic of", "", 0)));
        ServersInfo info = Robolectric.buildActivity(ServersInfo.class).setup().get();
        // Type 0 servers count as basic and type 1 as additional, giving 2 and 1 here.
        assertEquals("Basic servers: 2", ((TextView) info.findViewById(R.id.infoBasic)).getText().toString());
        assertEquals("Additional servers: 1", ((TextView) info.findViewById(R.id.infoAdditional)).getText().toString());
    }
}
