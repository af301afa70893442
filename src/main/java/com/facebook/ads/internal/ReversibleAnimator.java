/*
 * States ending in ANIMATING mean a run is under way; ANIMATED and REVERSE_ANIMATED mean the view
 * rests at an end.
 */
package com.facebook.ads.internal;

/**
 * A view animator with a forward and a reverse end state.
 */
public interface ReversibleAnimator {

    void move(boolean animate, boolean reverse);

    // Cancels a running move.
    void cancel();

    State getState();

    enum State {
        ANIMATING,
        ANIMATED,
        REVERSE_ANIMATING,
        REVERSE_ANIMATED
    }
}
