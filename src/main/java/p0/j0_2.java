package p0;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

/** ViewCompat under its short name: n = setAccessibilityDelegate, d = enableAccessibleClickableSpanSupport. */
public final class j0_2 {
    public static void n(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    public static void d(View view) {
        ViewCompat.enableAccessibleClickableSpanSupport(view);
    }
}
