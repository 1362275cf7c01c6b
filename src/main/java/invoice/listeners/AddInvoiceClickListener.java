package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;

import activity.HostActivity;
import activity.SupportActionBar;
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
        // Action 0 goes up, action 1 opens the add-item screen, and any other value saves the
        // invoice.
        switch (this.action) {
            case 0:
                // If there is no activity or no action bar, the click does nothing.
                HostActivity hostActivity = this.fragment.getActivity();
                if (hostActivity != null) {
                    SupportActionBar supportActionBar = hostActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.navigateUp();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AddInvoiceFragment addInvoiceFragment = this.fragment;
                // Copies the other goods text into the current invoice first, so the entry is kept
                // when this form is left.
                if (addInvoiceFragment.hasOtherGoods) {
                    Invoice invoice = addInvoiceFragment.getViewModel().currentInvoice;
                    if (invoice != null) {
                        AddInvoiceBinding addInvoiceBinding = addInvoiceFragment.binding;
                        // The binding must be set here; checkNotNull rejects a cleared binding.
                        Intrinsics.checkNotNull(addInvoiceBinding);
                        invoice.setOtherGoodsDesc(String.valueOf(addInvoiceBinding.otherGoodsDescInput.getText()));
                    }
                }
                NavControllerProvider.findNavController(addInvoiceFragment).navigate(R.id.navigateAddInvoiceToAddItem, null);
                return;
            default:
                // The flag is set before saveInvoice runs, so the save sees it.
                this.fragment.saveRequested = true;
                this.fragment.saveInvoice();
                return;
        }
    }
}
