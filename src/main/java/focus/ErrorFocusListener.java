/*
 * Hides the soft keyboard when the watched view gains focus, using the stored container's window
 * token to name the window.
 */
package focus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Set on a form's focusable container: when the container takes focus, as it does when a check
 * fails and the errors are announced, the keyboard is put away so the errors can be read.
 */
public final class ErrorFocusListener implements View.OnFocusChangeListener {
    public final Context context;
    public final View container;

    public ErrorFocusListener(Context context, View container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so the keyboard is only ever hidden on focus gain.
        if (hasFocus) {
            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the hide is skipped rather than throwing.
            if (keyboard != null) {
                // Flags 0 requests a plain hide; the container must be attached, since a detached
                // view has no window token.
                keyboard.hideSoftInputFromWindow(container.getWindowToken(), 0);
            }
        }
    }
}
