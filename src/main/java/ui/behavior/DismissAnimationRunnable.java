/*
 * On each animation frame, checks the behavior's field a. Once a is null or its f() returns false,
 * calls a(view) on the behavior's field b, provided shouldDismiss is set and b is not null.
 */
package ui.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import u0.e_2;

public final class DismissAnimationRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;

    public final View view;

    public final boolean shouldDismiss;

    public DismissAnimationRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.shouldDismiss = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        e_2 dragHelper = swipeDismissBehavior.a;
        View view = this.view;
        if (dragHelper != null) {
            if (dragHelper.f()) {
                // Reposting this same instance waits one more frame without creating a new
                // runnable.
                view.postOnAnimation(this);
                return;
            }
        }
        if (this.shouldDismiss) {
            l5.e_2 listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.a(view);
            }
        }
    }
}
