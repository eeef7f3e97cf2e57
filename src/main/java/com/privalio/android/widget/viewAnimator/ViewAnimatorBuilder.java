/*
 * Holds the chosen technique, a duration (1000 ms unless set) and a start delay. It builds a new
 * animator on each playOn, so one builder can play on several views.
 */
package com.privalio.android.widget.viewAnimator;

import android.animation.Animator;
import android.view.View;

/**
 * Plays one of the Techniques on a view:
 * ViewAnimatorBuilder.with(Techniques.Tada).duration(500L).delay(100L).playOn(view).
 */
public class ViewAnimatorBuilder {

    private final Techniques technique;
    private long duration = 1000L;
    private long delay;

    private ViewAnimatorBuilder(Techniques technique) {
        this.technique = technique;
    }

    public static ViewAnimatorBuilder with(Techniques technique) {
        return new ViewAnimatorBuilder(technique);
    }

    public ViewAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimatorBuilder delay(long delay) {
        this.delay = delay;
        return this;
    }

    public void playOn(View target) {
        if (target == null) {
            return;
        }
        // The animator is created at play time, so techniques that read the view's position, such
        // as BounceInDown, see its current layout.
        Animator animator = technique.create(target);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }
}
