/*
 * Keeps a field's error readable by accessibility services. The state description stays on the
 * view until it is cleared, while the spoken announcement happens once.
 */
package accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;

/**
 * Tells accessibility services about a field's error: announce gives the field the error as its
 * state description and reads it out; clearErrorDescription takes it away again; focusView moves
 * accessibility focus to a field.
 */
public final class AccessibilityStateDescriber {
    public final Context context;

    public AccessibilityStateDescriber(Context context) {
        this.context = context;
    }

    public void announce(View view, String message) {
        ViewCompat.setStateDescription(view, message);
        view.announceForAccessibility(message);
    }

    public static void clearErrorDescription(View view) {
        ViewCompat.setStateDescription(view, null);
    }

    public static void focusView(View view) {
        view.requestFocus();
        // The focus event is sent whatever requestFocus returns, because its result is not
        // checked.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
