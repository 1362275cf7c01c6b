/*
 * Handles clicks on the add-invoice screen, and the action code fixed at construction picks the
 * behaviour. Code 0 goes back through the host activity's back dispatcher. Code 1 copies the
 * other-goods text into the view model's current invoice and then navigates to adding an item. Any
 * other value flags a pending scroll and saves the invoice.
 */
package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import navigation.NavControllerProvider;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.AddInvoiceBinding;

public final class AddInvoiceClickListener implements View.OnClickListener {
    public final int action;
    public final AddInvoiceFragment fragment;

    public AddInvoiceClickListener(AddInvoiceFragment addInvoiceFragment, int i) {
        this.action = i;
        this.fragment = addInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // getActivity returns null once the fragment is detached, so a click at that point
                // does nothing instead of throwing.
                FragmentActivity hostActivity = this.fragment.getActivity();
                if (hostActivity != null) {
                    OnBackPressedDispatcher supportActionBar = hostActivity.getOnBackPressedDispatcher();
                    if (supportActionBar != null) {
                        supportActionBar.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AddInvoiceFragment addInvoiceFragment = this.fragment;
                // The description is written only when hasOtherGoods is set and a current invoice
                // exists. It is written before navigating away, and navigation happens either way.
                if (addInvoiceFragment.hasOtherGoods) {
                    Invoice invoice = addInvoiceFragment.getInvoiceViewModel().currentInvoice;
                    if (invoice != null) {
                        AddInvoiceBinding addInvoiceBinding = addInvoiceFragment.getBinding();
                        // Throws NullPointerException if the view binding is already gone.
                        Intrinsics.checkNotNull(addInvoiceBinding);
                        invoice.setOtherGoodsDesc(String.valueOf(addInvoiceBinding.tvOtherGoods.getText()));
                    }
                }
                NavControllerProvider.findNavController(addInvoiceFragment).navigate(R.id.navigateAddInvoiceToAddItem, null);
                return;
            default:
                // scrollPending is set before saveInvoice, so it is already true while the save
                // runs.
                this.fragment.scrollPending = true;
                this.fragment.saveInvoice();
                return;
        }
    }
}
