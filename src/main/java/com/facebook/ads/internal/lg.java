package com.facebook.ads.internal;

import android.view.View;

public class lg {

    public static void d(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void e(View view) {
        view.setVisibility(View.GONE);
    }
}
