/*
 * Listens for changes in the accessibility touch-exploration state. When exploration turns on
 * while the behavior's j equals 1, it calls w or x on the view, and behaviorType decides which
 * behavior class is used.
 */
package ui.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    // 0 for HideBottomViewOnScrollBehavior, anything else for HideViewOnScrollBehavior
    public final int behaviorType;

    public final c0.b_2 behavior;

    public final View view;

    public TouchExplorationListener(c0.b_2 hideableBehavior, View view, int i) {
        this.behaviorType = i;
        this.behavior = hideableBehavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.behaviorType) {
            case 0:
                // The cast must match behaviorType: a behavior of the other class here throws
                // ClassCastException.
                HideBottomViewOnScrollBehavior simpleBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                View child = this.view;
                // Turning exploration off, or a j other than 1, leaves the view as it is.
                if (z && simpleBehavior.j == 1) {
                    simpleBehavior.w(child);
                    break;
                }
                break;
            default:
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.behavior;
                View target = this.view;
                if (z && behavior.j == 1) {
                    behavior.x(target);
                    break;
                }
                break;
        }
    }
}
