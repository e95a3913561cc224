/*
 * Fetches ad unit ids and on/off flags for a Facebook banner, native ad, native banner and
 * interstitial from two Firebase Realtime Database nodes, caches them in SharedPreferences, and
 * later reads that cache to load and show the ads inside host views. All state is static, so every
 * instance and static method shares one context, one set of host views and one ad object of each
 * kind; whichever constructor ran last decides them. The context constructors must run before the
 * Firebase listeners fire or any show method is called, since each of these dereferences mContext.
 * Flags enable an ad only when they equal "y".
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.FireBase_DataBase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Facebook_Ads_Class {
    /**
     * Flags and ids below are filled only by the Firebase listeners, so they stay null until the
     * first snapshot of their node arrives.
     */
    public static String FCBNativeBanner_Check;
    public static String FCB_BannerCheck;
    public static String FCB_NativeAd_Check;
    public static InterstitialAd FcBinterstitialAd;
    public static String FCB_AdInter_Check;
    /**
     * Two interstitial ids; FCBloadInterstitial picks one by day of month.
     */
    public static String FCB_intersital_address1;
    public static String FCB_intersital_address2;
    /**
     * Shared by every static method; set only by the two constructors that take a Context.
     */
    private static Context mContext;
    static View FCBBannerview;
    static RelativeLayout nativeBannerAdContainer;
    static LinearLayout StartAppBannrLay;
    static View FCBNativeBannerview;
    private static LinearLayout nativeAdContainer;
    private static LinearLayout FacadView;
    private static NativeAd FacnativeAd;
    public static NativeBannerAd nativeBannerAd;
    static View nativeBannerAdView;
    public static String FCB_NativeAD_Id;
    static View FCBNativeview;
    public static Intent intent;
    public static String FCBBanner_Id;
    public static String FCBNaTiveBannerID;
    public static String FacStartappInterstitial_Check;
    public static AdView FcbadView;
    /**
     * These hold the node references and the listener objects returned by addValueEventListener.
     */
    public static DatabaseReference databaseReference;
    public static ValueEventListener valueEventListener;
    public static DatabaseReference interstitialReference;
    public static ValueEventListener interstitialListener;

    /**
     * Assigns the static intent through the instance, so the last constructed intent is the one
     * ShowFacebook_Interstitial starts; mContext is left as the earlier context constructor set
     * it.
     */
    public Facebook_Ads_Class(Intent intent) {
        this.intent = intent;
    }

    /**
     * Binds the three host views that FCBBannerShow and the ad callbacks search for their ad
     * containers.
     */
    public Facebook_Ads_Class(Context context, View view_banner, View view_native, View view_nativebnr) {
        mContext = context;
        FCBBannerview = view_banner;
        FCBNativeview = view_native;
        FCBNativeBannerview = view_nativebnr;
    }

    public Facebook_Ads_Class(Context context, LinearLayout startAppBannerLay) {
        mContext = context;
        StartAppBannrLay = startAppBannerLay;
    }

    /**
     * Registers a persistent listener on the "FCB_Banner" node; it fires once with the current
     * value and again on every change, rewriting the cached ids and flags each time.
     */
    public static void FCB_BannerAds() {
        databaseReference = FirebaseDatabase.getInstance().getReference("FCB_Banner");
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing child yields null; storing null for a key removes it, so the later
                // read falls back to its default.
                FCBBanner_Id = snapshot.child("FCB_banner_id").getValue(String.class);
                FCB_BannerCheck = snapshot.child("FCB_banner_check").getValue(String.class);
                FCB_NativeAD_Id = snapshot.child("FCB_Native_ID").getValue(String.class);
                FCB_NativeAd_Check = snapshot.child("FCB_Native_Check").getValue(String.class);
                FCBNaTiveBannerID = snapshot.child("FCB_NativeBanner_ID").getValue(String.class);
                FCBNativeBanner_Check = snapshot.child("FCB_NativeBanner_Check").getValue(String.class);

                // Needs mContext, so a context constructor must have run before the first snapshot
                // is delivered.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("FCB_Banner_id", Context.MODE_PRIVATE).edit();
                editor.putString("Fcb_Banner", FCBBanner_Id);
                editor.putString("Banner_check", FCB_BannerCheck);

                editor.putString("Fcb_Native", FCB_NativeAD_Id);
                editor.putString("Native_check", FCB_NativeAd_Check);

                editor.putString("Fcb_NativeBanner", FCBNaTiveBannerID);
                editor.putString("NativeBanner_check", FCBNativeBanner_Check);

                editor.commit();
                editor.apply();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Reads the SharedPreferences cache rather than the static fields, so it uses whatever the
     * last snapshot stored, possibly from an earlier launch; with nothing cached every value is
     * "No name defined" and no ad is requested.
     */
    public static void FCBBannerShow() {

        SharedPreferences prefs = mContext.getSharedPreferences("FCB_Banner_id", Context.MODE_PRIVATE);

        String bannerId = prefs.getString("Fcb_Banner", "No name defined");//"No name defined" is the default value.
        String nativeId = prefs.getString("Fcb_Native", "No name defined");//"No name defined" is the default value.
        String nativeBannerId = prefs.getString("Fcb_NativeBanner", "No name defined");//"No name defined" is the default value.

        String bannerCheck = prefs.getString("Banner_check", "No name defined");//"No name defined" is the default value.
        String nativeCheck = prefs.getString("Native_check", "No name defined");//"No name defined" is the default value.
        String nativeBannerCheck = prefs.getString("NativeBanner_check", "No name defined");//"No name defined" is the default value.

        // Only the banner step is inside this try; an exception in the native or native banner
        // steps reaches the caller.
        try {
            // Example: "y" makes the host visible and loads the banner; "n" or the default hides
            // it with INVISIBLE, which still keeps its layout space.
            if (bannerCheck.equals("y")) {
                FCBBannerview.setVisibility(View.VISIBLE);
                //Facebook Banner
                FcbadView = new AdView(mContext, bannerId, AdSize.BANNER_HEIGHT_50);
                // FcbadView must be assigned first because FCBshowBanner reads the static field.
                FCBshowBanner();

            } else {

                FCBBannerview.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There is no else branch, so the native host view keeps its current visibility when the
        // flag is off.
        if (nativeCheck.equals("y")) {
            FacnativeAd = new NativeAd(mContext, nativeId);
            FCBshowNativeAd();
        }

        if (nativeBannerCheck.equals("y")) {
            FCBNativeBannerview.setVisibility(View.VISIBLE);
            //Facebook NativeBanner
            nativeBannerAd = new NativeBannerAd(mContext, nativeBannerId);
            FCBShowNativeBanner();
        } else {
            FCBNativeBannerview.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same pattern as FCB_BannerAds for the "FCB_interstitial" node, but only the two ids are
     * cached; both check flags live in static fields alone and are null until this snapshot
     * arrives.
     */
    public static void FCB_InterstitialAds() {
        interstitialReference = FirebaseDatabase.getInstance().getReference("FCB_interstitial");
        interstitialListener = interstitialReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                FCB_AdInter_Check = snapshot.child("FCB_InterstitialCheck").getValue(String.class);
                FacStartappInterstitial_Check = snapshot.child("FacStartappInterstitialCheck").getValue(String.class);
                FCB_intersital_address1 = snapshot.child("FCB_interstitial_id1").getValue(String.class);
                FCB_intersital_address2 = snapshot.child("FCB_interstitial_id2").getValue(String.class);

                SharedPreferences.Editor editor = mContext.getSharedPreferences("FaceBook_Interstitial", Context.MODE_PRIVATE).edit();
                editor.putString("FCB_interstitial_id1", FCB_intersital_address1);
                editor.putString("FCB_interstitial_id2", FCB_intersital_address2);
                editor.commit();
                editor.apply();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Attaches the listener before loadAd so the load result reaches onAdLoaded, which builds the
     * view.
     */
    private static void FCBshowNativeAd() {

        FacnativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (FacnativeAd == null || FacnativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(FacnativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        FacnativeAd.loadAd();
    }

    /**
     * Called only from the native ad's onAdLoaded; it unregisters any earlier binding before
     * registering the freshly inflated layout.
     */
    private static void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = FCBNativeview.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        FacadView = (LinearLayout) inflater.inflate(R.layout.fb_native_custome, nativeAdContainer, false);
        nativeAdContainer.addView(FacadView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = FCBNativeview.findViewById(R.id.ad_choices_container_native);
        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
        // Index 0 puts the AdChoices icon first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = FacadView.findViewById(R.id.native_ad_icon);//AdIconView
        TextView nativeAdTitle = FacadView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = FacadView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = FacadView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = FacadView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = FacadView.findViewById(R.id.native_ad_sponsored_label);


        Button nativeAdCallToAction = FacadView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                FacadView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Loads the native banner; on load it first adds a rendered template, then the guard and
     * inflateAd swap in the custom layout.
     */
    private static void FCBShowNativeBanner() {

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                nativeBannerAdView = NativeBannerAdView.render(mContext, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                RelativeLayout nativeBannerAdContainer = FCBNativeBannerview.findViewById(R.id.native_banner_ad_container);
                nativeBannerAdContainer.addView(nativeBannerAdView);
                // When the callback belongs to a replaced ad, the rendered template from above
                // stays in the container and no custom layout is inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * Overload chosen when the argument's static type is NativeBannerAd; it builds the custom
     * layout inside the native banner host view.
     */
    private static void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        nativeBannerAdContainer = FCBNativeBannerview.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        nativeBannerAdView = inflater.inflate(R.layout.fb_native_bannerads, nativeBannerAdContainer, false);

        // The inflated view takes the place of the rendered one, so the ad shows once.
        nativeBannerAdContainer.removeAllViews();
        nativeBannerAdContainer.addView(nativeBannerAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This overload takes only an icon view, with no media view, matching the smaller banner
        // layout.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Adds the AdView to the banner container before loading, so the ad appears where it is placed
     * once it fills; all listener callbacks do nothing.
     */
    private static void FCBshowBanner() {

        // Find the Ad Container
        ((LinearLayout) FCBBannerview.findViewById(R.id.banner_container)).addView(FcbadView);
        // Set the listener for the ad
        FcbadView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        FcbadView.loadAd();
    }


    /**
     * The on/off flag comes from the static field while the ids come from the cache; a null flag
     * throws, is caught, and no interstitial is created.
     */
    public static void FCBloadInterstitial() {
        SharedPreferences prefs = mContext.getSharedPreferences("FaceBook_Interstitial", Context.MODE_PRIVATE);
        String FCBInterId1 = prefs.getString("FCB_interstitial_id1", "No name defined");//"No name defined" is the default value.
        String FCBInterId2 = prefs.getString("FCB_interstitial_id2", "No name defined");//"No name defined" is the default value.
        try {
            if (FCB_AdInter_Check.equals("y")) {
                Calendar calendar = Calendar.getInstance();
                // Example: on the 15th the first id is used, on the 16th or the 30th the second.
                if (calendar.get(Calendar.DATE) == 3
                        || calendar.get(Calendar.DATE) == 6
                        || calendar.get(Calendar.DATE) == 9
                        || calendar.get(Calendar.DATE) == 12
                        || calendar.get(Calendar.DATE) == 15
                        || calendar.get(Calendar.DATE) == 18
                        || calendar.get(Calendar.DATE) == 21
                        || calendar.get(Calendar.DATE) == 24
                        || calendar.get(Calendar.DATE) == 27
                        || calendar.get(Calendar.DATE) == 1) {
                    FcBinterstitialAd = new InterstitialAd(mContext, FCBInterId1);
                } else {
                    FcBinterstitialAd = new InterstitialAd(mContext, FCBInterId2);
                }

                // Load a new interstitial.
                FcBinterstitialAd.loadAd();

                FcBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current interstitial only if it has finished loading, then always replaces it with
     * a new one so the next call has a fresh ad.
     */
    public static void FCBshowInterstitial() {

        if (FcBinterstitialAd.isAdLoaded()) {
            FcBinterstitialAd.show();

        }
        FCBloadInterstitial();
    }


    /**
     * Always navigates to the stored intent, then optionally shows a Facebook or StartApp
     * interstitial over it.
     */
    public void ShowFacebook_Interstitial() {


        // Set once the intent has been started, so the catch does not start it a second time when
        // the ad step throws afterwards.
        boolean started = false;
        try {

            // Every branch starts the intent, and the catch starts it when no branch did, so
            // navigation never depends on the ad flags. The activity is started before the ad is
            // shown.
            if (FCB_AdInter_Check.equals("y")) {
                mContext.startActivity(this.intent);
                started = true;
                FCBshowInterstitial();
            } else if (FacStartappInterstitial_Check.equals("y")) {
                mContext.startActivity(this.intent);
                started = true;
                StartAppAd.showAd(mContext);
            } else {
                mContext.startActivity(this.intent);
            }
        }
        catch (Exception e){
            if (!started) {
                mContext.startActivity(this.intent);
            }
        }
    }


    /**
     * Shows an interstitial without starting any activity; a null flag or a missing ad object
     * throws, and the exception is only printed.
     */
    public static void ShowFacebook_Interstitialwithoutcontext() {
       try {
           if (FCB_AdInter_Check.equals("y")) {
               FCBshowInterstitial();
           } else if (FacStartappInterstitial_Check.equals("y")) {
               StartAppAd.showAd(mContext);
           }
       }
       catch (Exception e){
           e.printStackTrace();
       }
    }



}
