// Stand-in for the Facebook Audience Network SDK: an empty view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Loads nothing, unlike the SDK.
     */
    public void loadAd() {
    }
}
