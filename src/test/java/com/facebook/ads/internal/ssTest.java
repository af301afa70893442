package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ssTest {

    private final View view = new View(RuntimeEnvironment.getApplication());
    private final ss slider = new ss(view, 300, 200, 0);

    private void assertAt(float translationY, int visibility, sn.a state) {
        assertEquals(translationY, view.getTranslationY(), 0f);
        assertEquals(visibility, view.getVisibility());
        assertEquals(state, slider.b());
    }

    private void idleMillis(long millis) {
        ShadowChoreographer.setPaused(true); // frames follow the clock, to catch a run halfway
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void jumpsForwardAndBack() {
        view.setVisibility(View.GONE);
        slider.a(false, false);
        assertAt(0, View.VISIBLE, sn.a.ANIMATED);
        slider.a(false, true);
        assertAt(200, View.GONE, sn.a.REVERSE_ANIMATED);
    }

    @Test
    public void animatedRunsEndAtTheTargetAndCancelledOnesWhereTheyStarted() {
        slider.a(true, false);
        android.animation.Animator forward = slider.c;
        idleMillis(500);
        assertAt(0, View.VISIBLE, sn.a.ANIMATED);
        assertNull(forward.getListeners());
        slider.a(true, true);
        idleMillis(100);
        assertTrue(slider.b() == sn.a.REVERSE_ANIMATING && view.getTranslationY() > 0);
        slider.a();
        assertAt(0, View.VISIBLE, sn.a.ANIMATED);

        slider.a(true, true);
        idleMillis(500);
        assertAt(200, View.GONE, sn.a.REVERSE_ANIMATED);
        slider.a(true, false);
        idleMillis(100);
        slider.a();
        idleMillis(500);
        assertAt(200, View.GONE, sn.a.REVERSE_ANIMATED);
    }
}
