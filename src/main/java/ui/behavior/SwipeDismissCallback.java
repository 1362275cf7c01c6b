/*
 * Works as the a_2 callback for a SwipeDismissBehavior: o records the start of a drag, d keeps
 * horizontal moves in range, q fades the view with distance, and r picks a resting x on release
 * and reports dismissal. startX, set in o, is the reference point for d, q and r. Dismissal is
 * reported by calling a on the behavior's field b.
 */
package ui.behavior;

import a.a_2;

import a6.n_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import l5.e_2;
import l5.f_2;

public final class SwipeDismissCallback extends a_2 {
    /**
     * -1 means no pointer is held: o sets it, r clears it, and x checks it.
     */
    public int activePointerId = -1;

    public final SwipeDismissBehavior behavior;
    public int startX;

    public SwipeDismissCallback(final SwipeDismissBehavior swipeBehavior) {
        this.behavior = swipeBehavior;
    }

    /**
     * Clamps left between two bounds; despite their names, max is the lower bound and min the
     * upper. A behavior field e of 0 allows moves only toward the end side, 1 only toward the
     * start side, and any other value both. Example: startX 0, width 200, e 0, left-to-right gives
     * [0, 200], so left -50 becomes 0.
     */
    @Override
    public final int d(View child, int left) {
        int max;
        int min;
        boolean isRtl = child.getLayoutDirection() == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int i = swipeDismissBehavior.e;
        if (i == 0) {
            if (isRtl) {
                max = this.startX - child.getWidth();
                min = this.startX;
            } else {
                max = this.startX;
                min = this.startX + child.getWidth();
            }
        } else if (i == 1) {
            if (isRtl) {
                max = this.startX;
                min = this.startX + child.getWidth();
            } else {
                max = this.startX - child.getWidth();
                min = this.startX;
            }
        } else {
            max = this.startX - child.getWidth();
            min = this.startX + child.getWidth();
        }
        return Math.min(Math.max(max, left), min);
    }

    @Override
    public final int e(View child, int top) {
        return child.getTop();
    }

    @Override
    public final int l(View child) {
        return child.getWidth();
    }

    @Override
    public final void o(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        this.startX = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // d is true only while requestDisallowInterceptTouchEvent runs.
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override
    public final void p(int state) {
        e_2 listener = this.behavior.b;
        if (listener != null) {
            f_2 callback = listener.o.s;
            if (state == 0) {
                n_2.m().y(callback);
            } else if (state == 1 || state == 2) {
                n_2.m().t(callback);
            }
        }
    }

    /**
     * Example: width 200, f 0.1 and g 0.6 give thresholds of 20 and 120, so a distance of 70 gives
     * alpha 1 - 50/100 = 0.5.
     */
    @Override
    public final void q(View child, int left, int dx) {
        float width = child.getWidth() * this.behavior.f;
        float width2 = child.getWidth() * this.behavior.g;
        float abs = Math.abs(left - this.startX);
        if (abs <= width) {
            child.setAlpha(1.0f);
            return;
        }
        if (abs >= width2) {
            child.setAlpha(0.0f);
            return;
        }
        child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
    }

    @Override
    public final void r(View child, float xvel, float yvel) {
        boolean z;
        int i;
        this.activePointerId = -1;
        int width = child.getWidth();
        if (xvel != 0.0f) {
            boolean z2 = child.getLayoutDirection() == 1;
            int i2 = this.behavior.e;
            // a fling dismisses when it goes in an allowed swipe direction
            if (i2 == 2) {
                z = true;
            } else if (i2 == 0) {
                z = z2 ? xvel < 0.0f : xvel > 0.0f;
            } else if (i2 == 1) {
                z = z2 ? xvel > 0.0f : xvel < 0.0f;
            } else {
                z = false;
            }
        } else {
            // With no fling, the view dismisses after moving at least half its width, rounded (a
            // width of 201 needs 101); no direction check applies in this branch.
            int left = child.getLeft() - this.startX;
            int iRound = Math.round(child.getWidth() * 0.5f);
            z = !(Math.abs(left) < iRound);
        }
        if (z) {
            if (xvel < 0.0f) {
                i = this.startX - width;
            } else if (child.getLeft() >= this.startX) {
                i = this.startX + width;
            } else {
                i = this.startX - width;
            }
        } else {
            i = this.startX;
        }
        // If a.o returns true, a poller is posted that reports dismissal later; if it returns
        // false while dismissing, dismissal is reported at once.
        if (this.behavior.a.o(i, child.getTop())) {
            child.postOnAnimation(new DismissAnimationRunnable(this.behavior, child, z));
        } else if (z) {
            e_2 listener = this.behavior.b;
            if (listener != null) {
                listener.a(child);
            }
        }
    }

    /**
     * Capture needs either no held pointer or the same pointer, and behavior.w(child) returning
     * true.
     */
    @Override
    public final boolean x(View child, int pointerId) {
        int i = this.activePointerId;
        return (i == -1 || i == pointerId) && this.behavior.w(child);
    }
}
