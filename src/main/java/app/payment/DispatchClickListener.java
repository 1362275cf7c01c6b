package app.payment;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.gov.talviza.trs.ui.fragments.about.AboutFragment;
import au.gov.talviza.trs.ui.fragments.information.InformationFragment;
import ui.binding.DetailFormBinding;
import ui.binding.FormBinding;
import ui.binding.TravelDetailsBinding;

import c.a0_2;
import c.p_2;

import com.google.android.material.datepicker.o_2;

import m5.c_2;
import m5.k_2;
import m5.w_2;

/**
 * The type of target must match actionId. A mismatched pairing fails with ClassCastException at
 * the cast.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DetailFormBinding detailFormBinding = (DetailFormBinding) this.target;
                // The stale error is cleared before the dropdown opens, so it does not stay
                // visible during the new choice.
                detailFormBinding.spinnerLayout.setError(null);
                detailFormBinding.spinner.performClick();
                return;
            case 1:
                TravelDetailsBinding travelDetailsBinding = (TravelDetailsBinding) this.target;
                travelDetailsBinding.dropdownLayout.setError(null);
                travelDetailsBinding.dropdown.performClick();
                return;
            case 2:
                ((o_2) this.target).X();
                throw null;
            case 3:
                c_2 clearableField = (c_2) this.target;
                EditText editText = clearableField.i;
                // With no EditText, nothing happens and p() is not called. With an EditText whose
                // text is null, p() still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableField.p();
                    return;
                }
                return;
            case 4:
                ((k_2) this.target).t();
                return;
            case 5:
                w_2 passwordField = (w_2) this.target;
                TextView textView = passwordField.f;
                if (textView != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back afterwards. getSelectionEnd returns -1 when there is no selection,
                    // so nothing is restored in that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = passwordField.f;
                    // toggles between hidden and visible password text, keeping the cursor position
                    if (currentTextView == null || !(currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordField.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordField.f.setSelection(selectionEnd);
                    }
                    // p() runs after the toggle, so it sees the new hidden or visible state.
                    passwordField.p();
                    return;
                }
                return;
            case 6:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                p_2 aboutActivity = aboutFragment.k();
                if (aboutActivity != null) {
                    aboutActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                InformationFragment informationFragment = (InformationFragment) this.target;
                p_2 informationActivity = informationFragment.k();
                if (informationActivity != null) {
                    a0_2 dispatcher = informationActivity.j();
                    if (dispatcher != null) {
                        dispatcher.c();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Fallback case: target must be a FormBinding. It clears the email error and then
                // opens the spinner.
                FormBinding formBinding = (FormBinding) this.target;
                formBinding.emailLayout.setError(null);
                formBinding.spinner.performClick();
                return;
        }
    }
}
