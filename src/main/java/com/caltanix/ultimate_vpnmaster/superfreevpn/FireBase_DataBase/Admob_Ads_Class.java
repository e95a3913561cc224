/*
 * Fetches ad settings from two Firebase Realtime Database nodes, caches them in SharedPreferences,
 * and later reads that cache to show an AdMob or StartApp banner and to load and show
 * interstitials. Every field is static, so the constructors simply set the shared context, view,
 * layout or intent that all static methods use. Calls need an order: build with a context first,
 * then start the matching listener (AdMob_BannerAds or AdMob_InterstitialAds) before the show or
 * load methods, since those read only what the listener has stored. The interstitial mode string
 * stays in memory only, so it is null until the interstitial listener first fires.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;

import java.util.Calendar;

public class Admob_Ads_Class {
    /**
     * Each context constructor overwrites this for every static method, so the last instance built
     * decides which context reads preferences and starts activities.
     */
    private static Context mContext;
    /**
     * Set only by the Intent constructor, and started by ShowAdmob_Interstitial after the ad or in
     * place of it.
     */
    public static Intent intent;
    static View view;
    static LinearLayout StartAppBannrLay;
    public static AdView adView;
    public static InterstitialAd admob_InterstitialAd;
    /**
     * The last interstitial unit ids received; LoadAdmobInterstitial reads the cached copies in
     * preferences, not these fields.
     */
    private static String intersitaladdress1, intersitaladdress2, intersitaladdress3;
    private static ValueEventListener valueEventListener;
    public static DatabaseReference databaseReference;
    public static String Banner_Check;
    public static String StartAppBanner_Check;
    public static String AdmobBanner_Id;
    /**
     * "A" selects AdMob and "S" selects StartApp; any other value shows no interstitial.
     */
    public static String AdInterstitial_Check;
    private static DatabaseReference interstitialReference;
    private static ValueEventListener interstitialListener;
    String linkurl = null;

    /**
     * ShowAdmob_Banner looks up R.id.BannerAdview inside this view, so this constructor must have
     * run before it.
     */
    public Admob_Ads_Class(Context mcontext, View view) {
        this.mContext = mcontext;
        this.view = view;
    }

    /**
     * Supplies the layout whose visibility ShowAdmob_Banner switches.
     */
    public Admob_Ads_Class(Context mcontext, LinearLayout bannrlay) {
        this.mContext = mcontext;
        this.StartAppBannrLay = bannrlay;
    }

    public Admob_Ads_Class(Intent mintent) {
        this.intent = mintent;
    }

    //======  MAIN METHOD FOR CALLING  ADMOB BANNER ADS  ======//
    public static void AdMob_BannerAds() {
        //  Fetching Admob Banner Id  Values  from  Firebase   Realtime  Database  //

        databaseReference = FirebaseDatabase.getInstance().getReference("Admob_Banner");
        // The listener keeps firing, so each later change under "Admob_Banner" rewrites the cached
        // values.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                AdmobBanner_Id = snapshot.child("Admob_banner_id").getValue(String.class);
                Banner_Check = snapshot.child("Ad_Bann_check").getValue(String.class);
                StartAppBanner_Check = snapshot.child("showstartappbanner").getValue(String.class);

                // A missing child gives null, and putString with null removes the key, so later
                // reads fall back to "No name defined".
                SharedPreferences bannerIds = mContext.getSharedPreferences("AdmobBanner_ID", Context.MODE_PRIVATE);
                SharedPreferences.Editor bannerEditor = bannerIds.edit();
                bannerEditor.putString("Adm_Banner_id", AdmobBanner_Id);
                bannerEditor.putString("BannerCheck", Banner_Check);
                bannerEditor.putString("StartAppBannerCheck", StartAppBanner_Check);
                bannerEditor.commit();
                bannerEditor.apply();
            }

            // Errors are ignored, so whatever was cached before stays in use.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        //  Fetching Admob Banner Id  Values  from Firebase   Realtime  Database  //
    }

    /**
     * Reads only the cache, so before the first fetch every value is "No name defined": no AdMob
     * banner is added and the StartApp layout is made invisible.
     */
    public static void ShowAdmob_Banner() {
        SharedPreferences bannerValues = mContext.getSharedPreferences("AdmobBanner_ID", Context.MODE_PRIVATE);
        String bannerId = bannerValues.getString("Adm_Banner_id", "No name defined");
        String bannerCheck = bannerValues.getString("BannerCheck", "No name defined");
        String startAppBannerCheck = bannerValues.getString("StartAppBannerCheck", "No name defined");

        try {
            // Only the exact string "y" counts; "Y" or "yes" skips the AdMob banner.
            if (bannerCheck.equals("y")) {
                adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(bannerId);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                // The size was set just above, so this condition holds and the load runs.
                if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                    adView.loadAd(adRequest);
                }
                // If the view constructor was never used, view is null; the outer catch then
                // prints the trace and the StartApp step is skipped too.
                LinearLayout lnLayout = view.findViewById(R.id.BannerAdview);
                lnLayout.addView(adView);
            }
            if (startAppBannerCheck.equals("y")) {
                try {
                    // The result of this lookup is not used; only the visibility of
                    // StartAppBannrLay itself changes.
                    StartAppBannrLay.findViewById(R.id.StartAppBannerAd);
                    StartAppBannrLay.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    StartAppBannrLay.findViewById(R.id.StartAppBannerAd);
                    // INVISIBLE hides the layout but keeps its space, unlike GONE.
                    StartAppBannrLay.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //======  MAIN METHOD FOR CALLING  ADMOB INTERSTITIAL ADS  ======//

    public static void AdMob_InterstitialAds() {
        //  Fetching Admob Interstitial Ids from Firebase   Realtime  Database  //

        interstitialReference = FirebaseDatabase.getInstance().getReference("Admob_interstitial");
        // Like the banner listener, this fires on every change; it also sets AdInterstitial_Check,
        // the one value kept only in memory.
        interstitialListener = interstitialReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                AdInterstitial_Check = snapshot.child("Ad_Inters_check").getValue(String.class);
                intersitaladdress1 = snapshot.child("Ad_interstitial_id1").getValue(String.class);
                intersitaladdress2 = snapshot.child("Ad_interstitial_id2").getValue(String.class);
                intersitaladdress3 = snapshot.child("Ad_interstitial_id3").getValue(String.class);

                // Null ids remove their keys here, so LoadAdmobInterstitial later reads "No name
                // defined" for them.
                SharedPreferences intersitalIds = mContext.getSharedPreferences("AdmobInterstialIdes", Context.MODE_PRIVATE);
                SharedPreferences.Editor intersitalEditor = intersitalIds.edit();
                intersitalEditor.putString("Ad_interstitial_id1", intersitaladdress1);
                intersitalEditor.putString("Ad_interstitial_id2", intersitaladdress2);
                intersitalEditor.putString("Ad_interstitial_id3", intersitaladdress3);
                intersitalEditor.commit();
                intersitalEditor.apply();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        //  Fetching Admob Interstitial Ids from Firebase   Realtime  Database  //
    }

    /**
     * Each call builds a new InterstitialAd and replaces the shared one that the show methods
     * check.
     */
    public static void LoadAdmobInterstitial() {
        try {
            SharedPreferences intersitalads = mContext.getSharedPreferences("AdmobInterstialIdes", Context.MODE_PRIVATE);
            String interstitialId1 = intersitalads.getString("Ad_interstitial_id1", "No name defined");
            String interstitialId2 = intersitalads.getString("Ad_interstitial_id2", "No name defined");
            String interstitialId3 = intersitalads.getString("Ad_interstitial_id3", "No name defined");
            Log.d("intr", interstitialId1);
            Log.d("intr", interstitialId2);
            Log.d("intr", interstitialId3);


            admob_InterstitialAd = new InterstitialAd(mContext);

            Calendar calendar = Calendar.getInstance();
            // The day of the month picks the unit id: on the 15th id1 is used, on the 21st id2,
            // and on any day not listed in either set, such as the 10th or the 31st, id3.
            if (calendar.get(Calendar.DAY_OF_MONTH) == 3 || calendar.get(Calendar.DAY_OF_MONTH) == 5 || calendar.get(Calendar.DAY_OF_MONTH) == 9
                    || calendar.get(Calendar.DAY_OF_MONTH) == 15 || calendar.get(Calendar.DAY_OF_MONTH) == 19 || calendar.get(Calendar.DAY_OF_MONTH) == 23) {
                admob_InterstitialAd.setAdUnitId(interstitialId1);
            } else if (calendar.get(Calendar.DAY_OF_MONTH) == 1 || calendar.get(Calendar.DAY_OF_MONTH) == 7 || calendar.get(Calendar.DAY_OF_MONTH) == 13
                    || calendar.get(Calendar.DAY_OF_MONTH) == 17 || calendar.get(Calendar.DAY_OF_MONTH) == 21 || calendar.get(Calendar.DAY_OF_MONTH) == 27) {
                admob_InterstitialAd.setAdUnitId(interstitialId2);
            } else {
                admob_InterstitialAd.setAdUnitId(interstitialId3);
            }

            // Unlike requestNewInterstitial, this first request registers no test device.
            AdRequest adRequest = new AdRequest.Builder().build();
            admob_InterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowAdmob_Interstitial() {
        try {
            if (AdInterstitial_Check.equals("A"))
            {
                // If the ad has not finished loading, navigation goes ahead at once with no ad.
                if (admob_InterstitialAd.isLoaded()) {
                    admob_InterstitialAd.show();
                    // The listener is attached after show(); when the ad closes, it starts the
                    // stored intent and loads another ad.
                    requestNewInterstitial();
                    admob_InterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            mContext.startActivity(intent);
                            requestNewInterstitial();
                        }
                    });
                }
                else {
                    mContext.startActivity(intent);
                }
            }
            else if (AdInterstitial_Check.equals("S"))
            {
                // For StartApp the activity starts first and the ad is shown over it.
                mContext.startActivity(intent);
                StartAppAd.showAd(mContext);
            }
            else {
                mContext.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a null mode before the listener fires or a null ad before
            // LoadAdmobInterstitial, still starts the intent, so navigation is not blocked.
            mContext.startActivity(intent);
        }
    }

    /**
     * Same choice as ShowAdmob_Interstitial but with no navigation; if the ad is not loaded or the
     * mode matches neither value, nothing happens, and failures only print a trace.
     */
    public static void Admob_InterstitialWithoutIntent(){
    try {
        if (AdInterstitial_Check.equals("A"))
        {
            if (admob_InterstitialAd.isLoaded()) {
                admob_InterstitialAd.show();
                requestNewInterstitial();
                admob_InterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                    }
                });
            }
        }
        else if (AdInterstitial_Check.equals("S"))
        {
            StartAppAd.showAd(mContext);
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    }

    /**
     * Reuses the shared ad object, so LoadAdmobInterstitial must have created it first, or this
     * throws.
     */
    static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        admob_InterstitialAd.loadAd(adRequest);
    }
}
