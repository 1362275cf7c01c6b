/*
 * Turns gaining focus into a click: when the watched view receives focus, callOnClick runs the
 * click handler of editField11 (actionId 0) or editField12 (any other value). Focusing the field,
 * for example by keyboard navigation, then acts like tapping it. Losing focus does nothing.
 */
package app.payment;

import android.view.View;

import ui.binding.DetailFormBinding;

public final class FormFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final DetailFormBinding binding;

    public FormFocusListener(DetailFormBinding detailFormBinding, int i) {
        this.actionId = i;
        this.binding = detailFormBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.actionId) {
            case 0:
                if (z) {
                    this.binding.editField11.callOnClick();
                    return;
                }
                return;
            default:
                if (z) {
                    this.binding.editField12.callOnClick();
                    return;
                }
                return;
        }
    }
}
