package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The app's accessibility delegate, filed under this name: kind 3 tells accessibility services
 * what a click on the view does, by giving the click action the label passed in.
 */
public final class j extends AccessibilityDelegateCompat {
    public final int kind;
    public final String label;

    public j(int kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK, label));
    }
}
