/*
 * Lists the stored VPN servers and opens the connection screen for the one tapped, with banner and
 * interstitial ads set up around it. onCreate forgets the inherited connectedAllServerClass when
 * no VPN is active, then wires the ad views once. onResume rebuilds the list from
 * dataBaseHelperClass each time and passes it to getIpInfo. When the ipInfoResult override runs,
 * it redraws the adapter. A tap fills the shared intent field, which FCBPassIntent then gives to
 * the Facebook ad class.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Admob_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Facebook_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.adapter.Adapter_ServerList;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.List;

public class Activity_SelectAllServers extends BaseActivity {
    private ListView listView;
    private Adapter_ServerList adapterServerList;

    Admob_Ads_Class objAdmob;
    Admob_Ads_Class objAdmobBanner;
    Admob_Ads_Class objstartapp;
    /**
     * Set to 1 on each row tap and sent with the intent under the key "AdmobintInfo".
     */
    int admobinfo=0;
    /**
     * Shared by the click listener and FCBPassIntent, so it must be built before FCBPassIntent
     * runs.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_servers);

        // With no tunnel up, no server is kept as the connected one.
        if (!VpnStatus.isVPNActive()) {
            connectedAllServerClass = null;
        }

        listView = findViewById(R.id.list);

        LinearLayout banner = findViewById(R.id.StartAppBannerAd);
        objstartapp = new Admob_Ads_Class(getApplicationContext(),banner);

        View bannerlayout =findViewById(R.id.BannerAdview);
        objAdmobBanner = new Admob_Ads_Class(getApplicationContext(),bannerlayout);
        Admob_Ads_Class.ShowAdmob_Banner();
        Admob_Ads_Class.LoadAdmobInterstitial();

        // Init ads
        View banner_container = findViewById(R.id.banner_container);
        View native_ad_container = findViewById(R.id.native_ad_container);
        View native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        new Facebook_Ads_Class(getApplicationContext(),banner_container,native_ad_container,native_banner_ad_container);

        //ShowBanner
        Facebook_Ads_Class.FCBBannerShow();
        Facebook_Ads_Class.FCBloadInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // A new adapter is built on every resume, so rows reflect the database as it is now.
        buildList();
    }


    @Override
    protected void ipInfoResult() {
        adapterServerList.notifyDataSetChanged();
    }


    private void buildList() {
        final List<AllServerClass> allServerClassList = dataBaseHelperClass.getAllServer();
        adapterServerList = new Adapter_ServerList(Activity_SelectAllServers.this, allServerClassList);
        listView.setAdapter(adapterServerList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                admobinfo=1;
                // The position indexes the same list the adapter shows, so the tapped row and the
                // server match.
                AllServerClass allServerClass = allServerClassList.get(position);
                BaseActivity.sendTouchButton("detailsServer");
                intent = new Intent(Activity_SelectAllServers.this, Activity_ServerConnection.class);
                // The receiving screen must read the server with this same canonical-name key.
                intent.putExtra(AllServerClass.class.getCanonicalName(), allServerClass);
                intent.putExtra("AdmobintInfo", admobinfo);

                FCBPassIntent();
            }
        });
        getIpInfo(allServerClassList);
    }

    // Opens the server details screen behind a Facebook interstitial
    void FCBPassIntent(){
        // This flag lets the intent be started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new  Facebook_Ads_Class(intent).ShowFacebook_Interstitial();
    }
}
