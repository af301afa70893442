// Stand-in for the Facebook Audience Network SDK: it is loaded at once and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Called at once, unlike the SDK's asynchronous load.
        listener.onAdLoaded(this);
    }

    public void show() {
    }
}
