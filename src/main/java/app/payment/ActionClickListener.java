/*
 * Handles one of three clicks chosen by actionId, with target and other holding the objects that
 * case needs. Case 0 clears the error on the detail form's inputLayout9 and opens
 * PaymentDetailsFragment's currency spinner. Case 1 hands a row's invoice to the RenleTixAdapter
 * listener. Any other value toggles AddInvoiceFragment's expandable item section, animating its
 * arrow and switching the fragment's isExpanded flag.
 */
package app.payment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Spinner;

import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;
import au.gov.talviza.trs.ui.fragments.payment_details.PaymentDetailsFragment;
import ui.binding.AddInvoiceBinding;
import ui.binding.DetailFormBinding;

import app.renletix.RenleTixAdapter;
import app.renletix.InvoiceActionListener;
import summaryitems.InvoiceDetailsItem;

import x9.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. target and other must hold the types that branch casts to, or
     * the click throws ClassCastException.
     */
    public final int actionId;
    public final Object target;
    public final Object other;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.other = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                DetailFormBinding detailFormBinding = (DetailFormBinding) obj;
                PaymentDetailsFragment paymentDetailsFragment = (PaymentDetailsFragment) this.other;
                // The error is cleared before the picker opens, so a flagged currency field stops
                // showing its message once the user picks again.
                detailFormBinding.inputLayout9.setError(null);
                Spinner spinner = paymentDetailsFragment.currencySpinner;
                if (spinner != null) {
                    spinner.performClick();
                    return;
                } else {
                    // If the fragment's currencySpinner was never assigned, the click ends in an
                    // exception instead of being ignored.
                    Intrinsics.throwUninitializedPropertyAccessException("currencySpinner");
                    throw null;
                }
            case 1:
                // The adapter's listener receives the row's invoice.
                RenleTixAdapter renleTixAdapter = (RenleTixAdapter) obj;
                InvoiceDetailsItem invoiceDetailsItem = (InvoiceDetailsItem) this.other;
                ((InvoiceActionListener) renleTixAdapter.listener).onInvoiceSelected(invoiceDetailsItem.invoice);
                return;
            default:
                AddInvoiceFragment addInvoiceFragment = (AddInvoiceFragment) obj;
                AddInvoiceBinding addInvoiceBinding = (AddInvoiceBinding) this.other;
                // Example: with isExpanded true, the arrow plays the collapse animation and the
                // details layout goes to GONE (8). With false, the expand animation plays and the
                // layout becomes VISIBLE (0).
                if (addInvoiceFragment.isExpanded) {
                    View icon = addInvoiceBinding.expandArrowIcon;
                    Object value = addInvoiceFragment.collapseAnimation.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                    icon.startAnimation((Animation) value);
                    addInvoiceBinding.itemInfoLayoutExpanded.setVisibility(8);
                } else {
                    View icon = addInvoiceBinding.expandArrowIcon;
                    Object value = addInvoiceFragment.expandAnimation.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                    icon.startAnimation((Animation) value);
                    addInvoiceBinding.itemInfoLayoutExpanded.setVisibility(0);
                }
                // The flag is flipped only after the view has changed, so the next click takes the
                // opposite branch.
                addInvoiceFragment.isExpanded = !addInvoiceFragment.isExpanded;
                return;
        }
    }
}
