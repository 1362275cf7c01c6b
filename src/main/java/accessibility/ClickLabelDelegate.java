/*
 * Supplies one fixed label to every node the delegate initialises, so the same instance can be set
 * on several views.
 */
package accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The app's accessibility delegate: it tells accessibility services what a click on the view does,
 * by giving the click action the label passed in.
 */
public final class ClickLabelDelegate extends AccessibilityDelegateCompat {
    public final String label;

    public ClickLabelDelegate(String label) {
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // super runs first so the node holds its default content before the labelled click action
        // is added to it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK, label));
    }
}
