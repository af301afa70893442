/*
 * Checks SlideAnimator's instant moves and its animated runs, including cancels halfway, on a view
 * that rests at translation 200 and slides forward to 0 over 300 ms.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.ads.internal.ReversibleAnimator.State;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SlideAnimatorTest {

    private final View view = new View(RuntimeEnvironment.getApplication());
    private final SlideAnimator slider = new SlideAnimator(view, 300, 200, 0);

    private void assertAt(float translationY, int visibility, State state) {
        // A delta of 0 works because ofInt sets whole pixel values.
        assertEquals(translationY, view.getTranslationY(), 0f);
        assertEquals(visibility, view.getVisibility());
        assertEquals(state, slider.getState());
    }

    private void idleMillis(long millis) {
        ShadowChoreographer.setPaused(true); // frames follow the clock, to catch a run halfway
        for (long t = 0; t < millis; t += 10) {
            // Steps the clock 10 ms at a time, so a run can be caught at the frame it has reached.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void jumpsForwardAndBack() {
        // Starts hidden to show that forward makes the view visible.
        view.setVisibility(View.GONE);
        slider.move(false, false);
        assertAt(0, View.VISIBLE, State.ANIMATED);
        slider.move(false, true);
        assertAt(200, View.GONE, State.REVERSE_ANIMATED);
    }

    @Test
    public void animatedRunsEndAtTheTargetAndCancelledOnesWhereTheyStarted() {
        slider.move(true, false);
        android.animation.Animator forward = slider.animator;
        idleMillis(500);
        assertAt(0, View.VISIBLE, State.ANIMATED);
        // The end listener removed its listeners, and getListeners gives null when none are left.
        assertNull(forward.getListeners());
        slider.move(true, true);
        idleMillis(100);
        // After 100 of the 300 ms the view is partway between 0 and 200.
        assertTrue(slider.getState() == State.REVERSE_ANIMATING && view.getTranslationY() > 0);
        slider.cancel();
        assertAt(0, View.VISIBLE, State.ANIMATED);

        slider.move(true, true);
        idleMillis(500);
        assertAt(200, View.GONE, State.REVERSE_ANIMATED);
        slider.move(true, false);
        idleMillis(100);
        slider.cancel();
        // Further time must not move the view, since the cancelled run has stopped.
        idleMillis(500);
        assertAt(200, View.GONE, State.REVERSE_ANIMATED);
    }
}
