/*
 * Shows the app's settings screen. It puts a preference fragment into the layout, makes the
 * toolbar's navigation button close the screen, fills the banner containers through the AdMob and
 * Facebook helpers, and reports a "Preference" screen view on each resume. The nested fragment
 * loads the preferences XML and fills the country list from the countries stored in the database.
 * If no countries are stored, it removes the whole country category.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caltanix.ultimate_vpnmaster.superfreevpn.App;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Admob_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Facebook_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.CountriesNames;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.PropertiesService;

import java.util.List;

public class Activity_SettingPreferences extends PreferenceActivity {

    private Toolbar toolbar;

    /**
     * Assigned in onCreate from the App's default tracker and read in onResume, which always runs
     * after onCreate, so it is set by the time a hit is sent.
     */
    Tracker mTracker;
    Intent intent;
    Admob_Ads_Class objAdmobBanner,objAdmob,objstartapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        toolbar = findViewById(R.id.preferenceToolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // replace swaps out whatever fragment is already in preferenceContent. When the activity
        // is recreated and onCreate runs again, this stops a second settings fragment from being
        // stacked on the first.
        getFragmentManager().beginTransaction().replace(R.id.preferenceContent, new MyPreferenceFragment()).commit();

        App application = (App) getApplication();
        mTracker = application.getDefaultTracker();

        //startapp
        LinearLayout startAppBannerAd = findViewById(R.id.StartAppBannerAd);
        // The same StartApp LinearLayout is handed first to an Admob_Ads_Class instance and then
        // to a Facebook_Ads_Class instance, so both helpers are given that container.
        objstartapp = new Admob_Ads_Class(getApplicationContext(),startAppBannerAd);

        //fbconstructor
        new Facebook_Ads_Class(getApplicationContext(),startAppBannerAd);


        //admob banner
        View admobBannerView = findViewById(R.id.BannerAdview);
        objAdmobBanner = new Admob_Ads_Class(getApplicationContext(),admobBannerView);

        // These are static calls made after the instances above have been built with their views,
        // so they run after that setup.
        Admob_Ads_Class.ShowAdmob_Banner();
        Admob_Ads_Class.LoadAdmobInterstitial();



        //FCB BANNERS

        View banner_container = findViewById(R.id.banner_container);
        View native_ad_container = findViewById(R.id.native_ad_container);

        View native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        // Passes the Facebook banner, native and native-banner containers to the helper before its
        // static show and load calls below.
        new Facebook_Ads_Class(getApplicationContext(),banner_container,native_ad_container,native_banner_ad_container);

        Facebook_Ads_Class.FCBBannerShow();
        Facebook_Ads_Class.FCBloadInterstitial();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen name is set before the hit is built so the hit is recorded under
        // "Preference". Because this runs on every resume, coming back from another screen sends
        // another screen-view hit.
        mTracker.setScreenName("Preference");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial before super.onBackPressed finishes the activity.
        Facebook_Ads_Class.ShowFacebook_Interstitialwithoutcontext();

        super.onBackPressed();
    }

    /**
     * Static so the framework can recreate the fragment by itself on configuration change, without
     * a reference to the enclosing activity.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            DataBaseHelperClass dataBaseHelperClass = new DataBaseHelperClass(getActivity().getApplicationContext());
            // The two arrays below run in parallel, one slot per distinct country returned here.
            // nameCountry holds the stored values and entrySet holds the labels the user sees.
            List<AllServerClass> allServerClassList = dataBaseHelperClass.getUniqueCountries();
            CharSequence[] nameCountry = new CharSequence[allServerClassList.size()];
            CharSequence[] entrySet = new CharSequence[allServerClassList.size()];

            for (int i = 0; i < allServerClassList.size(); i++) {
                nameCountry[i] = allServerClassList.get(i).getCountryLong();
                // The label is the localized name keyed by the short country code. When
                // CountriesNames has no entry for that code, the label falls back to the long
                // name, so the label and the stored value come out the same.
                entrySet[i] = CountriesNames.getCountries().get(allServerClassList.get(i).getCountryShort()) != null ? CountriesNames.getCountries().get(allServerClassList.get(i).getCountryShort()) : allServerClassList.get(i).getCountryLong();

            }
            //show countries
            ListPreference countryPreference = (ListPreference) findPreference("selectedCountry");
            //no countries
            if (entrySet.length == 0) {
                PreferenceCategory countryCategory = (PreferenceCategory) findPreference("countryPriorityCategory");
                getPreferenceScreen().removePreference(countryCategory);

            } else {
                countryPreference.setEntries(entrySet);
                countryPreference.setEntryValues(nameCountry);

                // When no country has been saved yet, the first entry becomes the default. Index 0
                // is valid here because this branch only runs when entrySet is non-empty.
                if (PropertiesService.getSelectedCountry() == null) {
                    countryPreference.setValueIndex(0);
                }
            }

        }

    }
}
