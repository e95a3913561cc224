/*
 * Shows the user's bookmarked servers in a vertical list, with banner and interstitial ads from
 * several ad classes. Ad views are wired once in onCreate. The list is rebuilt from the database
 * on every onResume. Leaving with back shows a Facebook interstitial first. The database helper is
 * the field inherited from BaseActivity, so it must be ready before onResume runs.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Admob_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Facebook_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.adapter.Adapter_BookmarkList;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import java.util.List;

public class Activity_BookmarkList extends BaseActivity {
    Admob_Ads_Class objAdmobBanner;
    Intent intent;
    Admob_Ads_Class objstartapp;
    Admob_Ads_Class objAdmob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_server_list);
        LinearLayout StartAppBannerAd = findViewById(R.id.StartAppBannerAd);
        //StartApp SHOW BANNER
        objstartapp = new Admob_Ads_Class(getApplicationContext(), StartAppBannerAd);
        // This Facebook ad object gets the same StartApp container as the line above, and no
        // reference to it is kept.
        new Facebook_Ads_Class(getApplicationContext(), StartAppBannerAd);

        View AdmobBannerAdview = findViewById(R.id.BannerAdview);
        objAdmobBanner = new Admob_Ads_Class(getApplicationContext(), AdmobBannerAdview);
        //Admob SHOW BANNER
        objAdmobBanner.ShowAdmob_Banner();
        //Admob Load INTERSTITIAL
        objAdmobBanner.LoadAdmobInterstitial();

        View fcbBanner = findViewById(R.id.banner_container);
        View nativeAdContainer = findViewById(R.id.native_ad_container);
        View nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Built before the static calls below, which take no views or context. Whatever containers
        // they act on can only have reached them through this constructor or earlier state.
        new Facebook_Ads_Class(getApplicationContext(), fcbBanner, nativeAdContainer, nativeBannerAdContainer);

        Facebook_Ads_Class.FCBBannerShow();
        Facebook_Ads_Class.FCBloadInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means bookmarks changed on another screen, or
        // through the adapter, show up when the user returns. The adapter also gets the helper so
        // it can write changes back.
        List<AllServerClass> bookmarkArrayList = dataBaseHelperClass.getBookmarks();
        Adapter_BookmarkList bookmarkListAdapter = new Adapter_BookmarkList(bookmarkArrayList, this, dataBaseHelperClass);
        RecyclerView rvBookmark = findViewById(R.id.bookmarkRv);
        rvBookmark.setLayoutManager(new LinearLayoutManager(this));
        rvBookmark.setAdapter(bookmarkListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed so the interstitial is requested while this activity
        // still exists.
        Facebook_Ads_Class.ShowFacebook_Interstitialwithoutcontext();
        super.onBackPressed();
    }
}
