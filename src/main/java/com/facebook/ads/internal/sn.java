package com.facebook.ads.internal;

/**
 * A view animator with a forward and a reverse end state.
 */
public interface sn {

    void a(boolean animate, boolean reverse);

    // Cancels a running move.
    void a();

    a b();

    enum a {
        ANIMATING,
        ANIMATED,
        REVERSE_ANIMATING,
        REVERSE_ANIMATED
    }
}
