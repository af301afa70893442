/*
 * Creates ad views for the Facebook Audience Network and AdMob SDKs, taking the ad ids from
 * Constant, and adds them to a layout the calling screen supplies. Banners and rectangles are
 * added to the layout before they load, so they fill in place when the reply comes back. The
 * interstitial has no view and shows itself once it has loaded.
 */
package com.elvatec.odialivetvdekhantu.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Puts the ads into the layouts that the screens give.
 */
public class AdOnOff {

    public static void displayFacebookBanner(Activity activity, LinearLayout layout) {
        displayFacebookAd(activity, layout, Constant.FB_BANNER_ID, AdSize.BANNER_HEIGHT_50);
    }

    public static void displayFacebookRectangular(Activity activity, LinearLayout layout) {
        displayFacebookAd(activity, layout, Constant.FB_RECTANGLE_ID, AdSize.RECTANGLE_HEIGHT_250);
    }

    private static void displayFacebookAd(Activity activity, LinearLayout layout, String placementId, AdSize size) {
        AdView adView = new AdView(activity, placementId, size);
        // Appended as the layout's last child, so the ad is the first child only when the layout
        // was empty.
        layout.addView(adView);
        adView.loadAd();
    }

    // Shown as soon as it has loaded.
    public static void displayFacebookInterstitial(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, Constant.FB_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }

    public static void displayAdmobBanner(Activity activity, LinearLayout layout) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        // AdMob needs both the size and the unit id set before loadAd is called.
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(Constant.ADMOB_BANNER_ID);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
