// Stand-in for the Facebook Audience Network SDK: what AdOnOff calls.
package com.facebook.ads;

/**
 * Lacks the SDK's onError callback.
 */
public interface InterstitialAdListener {

    void onAdLoaded(InterstitialAd ad);
}
