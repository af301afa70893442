// Stand-in for the AdMob SDK: what AdOnOff calls.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no size, unlike the SDK's 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
