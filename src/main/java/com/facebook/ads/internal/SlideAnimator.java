/*
 * Drives a view's slide with one ValueAnimator at a time, kept in the animator field. Each run's
 * listener sets state and clears that field when the run ends or is cancelled. forward and reverse
 * each have an instant branch, which the cancel listeners reuse to snap the view to an end state.
 * Visibility follows position: the view is shown as a forward move starts and hidden only once it
 * rests at reverseY.
 */
package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Slides a view vertically between two translationY values: reverseY is the reverse (resting)
 * position and forwardY the forward one. The state starts as REVERSE_ANIMATED, so the first move is
 * expected to go forward.
 */
public class SlideAnimator implements ReversibleAnimator {
    private final int duration;
    final View view;
    private final int reverseY;
    private final int forwardY;
    /**
     * Becomes ANIMATED or REVERSE_ANIMATED only when a run ends, is cancelled or is skipped with
     * animate false.
     */
    State state = State.REVERSE_ANIMATED;

    /**
     * Non-null only while an animated run is in progress; the run's listener sets it back to null
     * on end or cancel.
     */
    @Nullable ValueAnimator animator;

    public SlideAnimator(View view, int animationDuration, int reverseTranslationY, int forwardTranslationY) {
        this.view = view;
        duration = animationDuration;
        reverseY = reverseTranslationY;
        forwardY = forwardTranslationY;
    }

    /**
     * reverse chooses the move toward reverseY, otherwise the move toward forwardY. With animate
     * false the view jumps straight to the end state.
     */
    @Override
    public void move(boolean animate, boolean reverse) {
        if(reverse) {
            reverse(animate);
        } else {
            forward(animate);
        }

    }

    /**
     * Cancelling runs the listener's onAnimationCancel, which puts the view back where that
     * animation started.
     */
    @Override
    public void cancel() {
        // Does nothing between runs, since the field is null then.
        if(animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final State getState() {
        return state;
    }

    /**
     * Forward move from reverseY to forwardY. The state stays ANIMATING until the animator
     * finishes, then becomes ANIMATED.
     */
    void forward(boolean animate) {
        // Shown before the first frame, so the whole slide is visible even when the view was
        // hidden at reverseY.
        ViewVisibility.show(view);
        if(animate) {
            state = State.ANIMATING;
            // Always starts at reverseY, whatever the view's current translation.
            animator = createAnimator(view, reverseY, forwardY);
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    state = State.ANIMATED;
                    // Detach listeners from the finished animator
                    if(animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }

                }

                // A cancelled forward run goes straight to the reverse end state instead of
                // stopping partway.
                public void onAnimationCancel(Animator animation) {
                    reverse(false);
                    // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd on the
                    // listeners still attached. Removing them here stops onAnimationEnd from then
                    // setting ANIMATED and undoing the snap to the reverse end.
                    if(animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }

                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        } else {
            // Instant case, also used by the reverse run's cancel listener.
            view.setTranslationY(forwardY);
            state = State.ANIMATED;
        }

    }

    /**
     * Reverse move from forwardY to reverseY. In both branches, ViewVisibility.hide runs only once
     * the view has reached reverseY.
     */
    void reverse(boolean animate) {
        if(animate) {
            state = State.REVERSE_ANIMATING;
            // Always starts at forwardY; e.g. with reverseY 200 and forwardY 0 the view slides
            // from 0 to 200.
            animator = createAnimator(view, forwardY, reverseY);
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    state = State.REVERSE_ANIMATED;
                    // Hidden only after the last frame, so the view stays visible while it slides
                    // away.
                    ViewVisibility.hide(view);
                    if(animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }

                }

                // A cancelled reverse run goes straight to the forward end state.
                public void onAnimationCancel(Animator animation) {
                    forward(false);
                    // As in forward: without removing the listeners, onAnimationEnd would follow
                    // this cancel, set REVERSE_ANIMATED and hide the view that forward(false) just
                    // placed.
                    if(animator != null) {
                        animator.removeAllListeners();
                        animator = null;
                    }

                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        } else {
            // Instant case, also used by the forward run's cancel listener.
            view.setTranslationY(reverseY);
            ViewVisibility.hide(view);
            state = State.REVERSE_ANIMATED;
        }

    }

    /**
     * Builds the animator but does not start it. ofInt moves the view in whole pixels, e.g. start
     * 0, end 200 and duration 300 slide the view 200 px over 300 ms.
     */
    private ValueAnimator createAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast unboxes the Integer that ofInt produces for each frame.
                view.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
