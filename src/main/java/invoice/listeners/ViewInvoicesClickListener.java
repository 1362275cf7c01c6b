package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.invoice.ViewInvoicesFragment;

import activity.HostActivity;
import activity.SupportActionBar;
import navigation.NavControllerProvider;

public final class ViewInvoicesClickListener implements View.OnClickListener {
    public final int action;
    public final ViewInvoicesFragment fragment;

    public ViewInvoicesClickListener(ViewInvoicesFragment viewInvoicesFragment, int i) {
        this.action = i;
        this.fragment = viewInvoicesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Actions 2 and 3 navigate up. Every other value, the default included, opens the
        // add-invoice form.
        switch (this.action) {
            case 0:
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;

            case 1:
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;
            case 2:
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
            case 3:
                HostActivity hostActivity2 = this.fragment.getActivity();
                if (hostActivity2 != null) {
                    SupportActionBar supportActionBar2 = hostActivity2.getSupportActionBar();
                    if (supportActionBar2 != null) {
                        supportActionBar2.navigateUp();
                        return;
                    }
                    return;
                }
                return;
            default:
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;
        }
    }
}
