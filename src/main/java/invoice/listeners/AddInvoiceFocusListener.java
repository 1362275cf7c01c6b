/*
 * Reacts to focus changes on add-invoice fields, using the action code chosen at construction.
 * Codes 0 and 1, and any value other than 0 to 2, run trimInvoiceNumber, validateOtherGoods or
 * validateAbn when the field loses focus. Code 2 acts when focus arrives instead.
 */
package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;

import kotlin.jvm.internal.Intrinsics;
import ui.binding.AddInvoiceBinding;

public final class AddInvoiceFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final AddInvoiceFragment fragment;

    public AddInvoiceFocusListener(AddInvoiceFragment addInvoiceFragment, int i) {
        this.action = i;
        this.fragment = addInvoiceFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                if (!hasFocus) {
                    this.fragment.trimInvoiceNumber();
                    return;
                }
                return;
            case 1:
                if (!hasFocus) {
                    this.fragment.validateOtherGoods();
                    return;
                }
                return;
            case 2:
                // Gaining focus triggers a click on tvInvoiceDate, so entering the field runs that
                // view's click handler straight away. checkNotNull throws if the binding is gone.
                if (hasFocus) {
                    AddInvoiceBinding addInvoiceBinding = this.fragment.getBinding();
                    Intrinsics.checkNotNull(addInvoiceBinding);
                    addInvoiceBinding.tvInvoiceDate.callOnClick();
                    return;
                }
                return;
            default:
                if (!hasFocus) {
                    this.fragment.validateAbn();
                    return;
                }
                return;
        }
    }
}
