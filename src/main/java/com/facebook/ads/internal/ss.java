package com.facebook.ads.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Slides a view vertically between two translationY values: e is the reverse (resting) position
 * and f the forward one. The state starts as REVERSE_ANIMATED, so the first move is expected to go
 * forward.
 */
public class ss implements sn {
    private final int d;
    final View a_3;
    private final int e;
    private final int f;
    sn.a b = sn.a.REVERSE_ANIMATED;

    @Nullable ValueAnimator c;

    public ss(View view, int animationDuration, int reverseTranslationY, int forwardTranslationY) {
        this.a_3 = view;
        this.d = animationDuration;
        this.e = reverseTranslationY;
        this.f = forwardTranslationY;
    }

    /**
     * reverse chooses the move toward e, otherwise the move toward f. With animate false the view
     * jumps straight to the end state.
     */
    @Override
    public void a(boolean animate, boolean reverse) {
        if(reverse) {
            this.b(animate);
        } else {
            this.a(animate);
        }

    }

    /**
     * Cancelling runs the listener's onAnimationCancel, which puts the view back where that
     * animation started.
     */
    @Override
    public void a() {
        if(this.c != null) {
            this.c.cancel();
        }
    }

    @Override
    public final sn.a b() {
        return this.b;
    }

    /**
     * Forward move from e to f. The state stays ANIMATING until the animator finishes, then
     * becomes ANIMATED.
     */
    void a(boolean animate) {
        lg.d(this.a_3);
        if(animate) {
            this.b = sn.a.ANIMATING;
            this.c = this.a(this.a_3, this.e, this.f);
            this.c.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    ss.this.b = sn.a.ANIMATED;
                    // Detach listeners from the finished animator
                    if(ss.this.c != null) {
                        ss.this.c.removeAllListeners();
                        ss.this.c = null;
                    }

                }

                // A cancelled forward run goes straight to the reverse end state instead of
                // stopping partway.
                public void onAnimationCancel(Animator animation) {
                    ss.this.b(false);
                    if(ss.this.c != null) {
                        ss.this.c.removeAllListeners();
                        ss.this.c = null;
                    }

                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            this.c.start();
        } else {
            this.a_3.setTranslationY(this.f);
            this.b = sn.a.ANIMATED;
        }

    }

    /**
     * Reverse move from f to e. In both branches, lg.e runs only once the view has reached e.
     */
    void b(boolean animate) {
        if(animate) {
            this.b = sn.a.REVERSE_ANIMATING;
            this.c = this.a(this.a_3, this.f, this.e);
            this.c.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    ss.this.b = sn.a.REVERSE_ANIMATED;
                    lg.e(ss.this.a_3);
                    if(ss.this.c != null) {
                        ss.this.c.removeAllListeners();
                        ss.this.c = null;
                    }

                }

                // A cancelled reverse run goes straight to the forward end state.
                public void onAnimationCancel(Animator animation) {
                    ss.this.a(false);
                    if(ss.this.c != null) {
                        ss.this.c.removeAllListeners();
                        ss.this.c = null;
                    }

                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            this.c.start();
        } else {
            this.a_3.setTranslationY(this.e);
            lg.e(this.a_3);
            this.b = sn.a.REVERSE_ANIMATED;
        }

    }

    /**
     * Builds the animator but does not start it. ofInt moves the view in whole pixels, e.g. start
     * 0, end 200 and d 300 slide the view 200 px over 300 ms.
     */
    private ValueAnimator a(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(this.d);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
