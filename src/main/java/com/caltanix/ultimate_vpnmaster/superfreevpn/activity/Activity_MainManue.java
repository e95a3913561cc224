/*
 * Wires each menu button to start its screen with no extras. The countries button first builds one
 * server per country and a display name for each, then passes both lists to Activity_Country as
 * intent extras.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.CountriesNames;

import java.util.ArrayList;
import java.util.Map;

/**
 * The hub: one button for each screen.
 */
public class Activity_MainManue extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        open(R.id.buttonAllServers, Activity_SelectAllServers.class);
        open(R.id.buttonBookmarks, Activity_BookmarkList.class);
        open(R.id.buttonSettings, Activity_SettingPreferences.class);
        open(R.id.buttonServersInfo, ServersInfo.class);
        open(R.id.buttonAppIntro, P_AppIntro_Act.class);
        open(R.id.buttonPrivacyPolicy, Privacy_Policy_Act.class);
        // Each click queries the database again, so the lists reflect the servers the loader
        // stored last.
        findViewById(R.id.buttonCountries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The names and the servers go in the same order, as Activity_Country indexes both.
                ArrayList<AllServerClass> countries = new ArrayList<>(dataBaseHelperClass.getUniqueCountries());
                ArrayList<String> names = new ArrayList<>();
                Map<String, String> localeCountries = CountriesNames.getCountries();
                for (AllServerClass server : countries) {
                    // The name comes from the device-language table keyed by the two-letter code.
                    // For a code the table lacks, it falls back to the country name given in the
                    // downloaded list.
                    String name = localeCountries.get(server.getCountryShort());
                    names.add(name != null ? name : server.getCountryLong());
                }
                Intent intent = new Intent(Activity_MainManue.this, Activity_Country.class);
                // getUniqueCountries orders by countryLong, so these names need not be
                // alphabetical in the device's language.
                intent.putStringArrayListExtra("List", names);
                intent.putParcelableArrayListExtra("Lists", countries);
                startActivity(intent);
            }
        });
    }

    /**
     * The screen class is captured, and each click of the button starts a new instance of it.
     */
    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_MainManue.this, screen));
            }
        });
    }
}
