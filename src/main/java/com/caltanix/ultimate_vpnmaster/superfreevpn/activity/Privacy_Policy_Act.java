/*
 * Shows the privacy policy screen with ads. It shows a StartApp ad on open, then sets up AdMob
 * banner and interstitial ads, then Facebook banner and interstitial ads, each in the containers
 * from act_privacypolicy.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Admob_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase.Facebook_Ads_Class;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;

public class Privacy_Policy_Act extends AppCompatActivity {

    Admob_Ads_Class objstartapp,objAdmob;
    Admob_Ads_Class objAdmobBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacypolicy);

        // Shown right after the layout is set, before the banner containers are looked up.
        StartAppAd.showAd(this);

        LinearLayout StartAppBannerAd = findViewById(R.id.StartAppBannerAd);
        objstartapp = new Admob_Ads_Class(getApplicationContext(), StartAppBannerAd);

        //Admob banner
        View admobBannerView = findViewById(R.id.BannerAdview);
        objAdmobBanner = new Admob_Ads_Class(getApplicationContext(), admobBannerView);
        // The instance setup methods run before the static show and load calls. An exception here
        // is printed and swallowed, so the policy text still appears and the Facebook block still
        // runs.
        try {
            objAdmobBanner.AdMob_BannerAds();
            objAdmobBanner.AdMob_InterstitialAds();

            Admob_Ads_Class.ShowAdmob_Banner();
            Admob_Ads_Class.LoadAdmobInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //FCB BANNERS
        View banner_container = findViewById(R.id.banner_container);
        View native_ad_container = findViewById(R.id.native_ad_container);
        View native_banner_ad_container = findViewById(R.id.native_banner_ad_container);

        Facebook_Ads_Class facebookAds = new Facebook_Ads_Class(getApplicationContext(), banner_container, native_ad_container, native_banner_ad_container);
        // The interstitial is prepared and loaded first, then the banner. A failure is only
        // logged.
        try {
            facebookAds.FCB_InterstitialAds();
            facebookAds.FCBloadInterstitial();
            facebookAds.FCB_BannerAds();
            facebookAds.FCBBannerShow();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
