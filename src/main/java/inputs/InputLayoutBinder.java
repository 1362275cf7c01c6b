/*
 * Links an edit field to its input layout through one text watcher per call.
 */
package inputs;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.payment.ErrorClearingTextWatcher;

/** Clears the layout's error as soon as the user types into its field. */
public final class InputLayoutBinder {
    public static void bind(EditText field, TextInputLayout layout) {
        // addTextChangedListener appends, so binding the same field twice adds a second watcher.
        field.addTextChangedListener(new ErrorClearingTextWatcher(1, layout));
    }
}
