/*
 * Lists country names handed in by the calling screen. Tapping a name opens the server list for
 * that country behind an AdMob interstitial. The caller must supply two parallel extras: "List"
 * holds the display names and "Lists" holds the matching server objects. The tapped row's position
 * picks the server object, whose short country code is passed on. Banner ads and interstitial
 * preloads are set up in onCreate before the list is filled.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Admob_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Facebook_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.adapter.Adapter_Countries_BaseAdaptor;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import java.util.ArrayList;
import java.util.List;

public class Activity_Country extends AppCompatActivity {

    ListView lvCountry;
    /**
     * Set to an empty list at first, then replaced with the "List" extra, which is what the
     * adapter actually shows.
     */
    List<String> countryListName;
    private List<AllServerClass> countryList;
    Admob_Ads_Class objAdmobBanner;
    /**
     * Only filled by onSelectCountry. The local variable of the same name in onCreate shadows it
     * there.
     */
    Intent intent;
    Admob_Ads_Class objstartapp;
    Admob_Ads_Class objAdmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__country);
        lvCountry = findViewById(R.id.list_country);
        countryListName = new ArrayList<>();
        LinearLayout StartAppBannerAd = findViewById(R.id.StartAppBannerAd);
        //StartApp SHOW BANNER
        objstartapp = new Admob_Ads_Class(getApplicationContext(), StartAppBannerAd);

        View AdmobBannerAdview = findViewById(R.id.BannerAdview);
        objAdmobBanner = new Admob_Ads_Class(getApplicationContext(), AdmobBannerAdview);
        //Admob SHOW BANNER
        objAdmobBanner.ShowAdmob_Banner();
        //Admob Load INTERSTITIAL
        objAdmobBanner.LoadAdmobInterstitial();

        View fcbBanner = findViewById(R.id.banner_container);
        View nativeAdContainer = findViewById(R.id.native_ad_container);
        View nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        new Facebook_Ads_Class(getApplicationContext(), fcbBanner, nativeAdContainer, nativeBannerAdContainer);

        Facebook_Ads_Class.FCBBannerShow();
        Facebook_Ads_Class.FCBloadInterstitial();

        Intent intent = getIntent();
        countryListName = intent.getStringArrayListExtra("List");
        // Read in step with the names above. A row's position indexes this list, so both extras
        // need the same order and length, or the tap picks the wrong server or goes out of bounds.
        countryList = intent.getParcelableArrayListExtra("Lists");
        Adapter_Countries_BaseAdaptor countrylistAdapter = new Adapter_Countries_BaseAdaptor(countryListName, getApplicationContext());
        lvCountry.setAdapter(countrylistAdapter);
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onSelectCountry(countryList.get(position));
            }
        });
    }

    private void onSelectCountry(AllServerClass allServerClass) {
        // Kept in a field instead of passed along, because AdmobPassIntent and FCBPassIntent read
        // it from there.
        intent = new Intent(getApplicationContext(), Activity_ServersList.class);
        intent.putExtra("country", allServerClass.getCountryShort());
        AdmobPassIntent();
    }
    void AdmobPassIntent() {
        // The intent was built with the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The constructor hands over the intent first, and only then is the static interstitial
        // shown, so the order of these two lines matters.
        new Admob_Ads_Class(intent);
        Admob_Ads_Class.ShowAdmob_Interstitial();
    }

    /**
     * Does the same as AdmobPassIntent but hands the intent to the Facebook interstitial instead.
     */
    void FCBPassIntent() {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Facebook_Ads_Class(intent).ShowFacebook_Interstitial();

    }

}
