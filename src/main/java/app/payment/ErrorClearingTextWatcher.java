/*
 * Clears the error shown on a text input layout once its text has been edited, so a validation
 * message disappears while the user corrects the field. actionId 0 expects a DetailFormBinding and
 * clears its inputLayout8. Any other value expects the TextInputLayout itself as target.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import ui.binding.DetailFormBinding;

public final class ErrorClearingTextWatcher implements TextWatcher {
    public final int actionId;
    public final Object target;

    public ErrorClearingTextWatcher(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The error is cleared after every edit, including one that empties the field. Nothing in
        // this watcher sets the error again; that is left to whatever validates the field.
        switch (this.actionId) {
            case 0:
                ((DetailFormBinding) this.target).inputLayout8.setError(null);
                return;
            default:
                ((TextInputLayout) this.target).setError(null);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int actionId = this.actionId;
    }

    private final void onTextEdit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAfterText(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onBeforeText(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int actionId = this.actionId;
    }
}
