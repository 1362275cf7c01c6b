/*
 * Handles clicks on the invoice list screen, using the action code set at construction. Codes 0
 * and 1, and any value outside 0 to 3, start a new invoice and then navigate to the add-invoice
 * screen. Codes 2 and 3 go back through the host activity's back dispatcher. Branches with the
 * same effect run the same calls in the same order.
 */
package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.invoice.ViewInvoicesFragment;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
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
        switch (this.action) {
            case 0:
                // navigate is only called after startNewInvoice has returned. The nav controller
                // is looked up from the fragment on every click.
                this.fragment.startNewInvoice();
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;

            case 1:
                this.fragment.startNewInvoice();
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;
            case 2:
                // A null activity, as after the fragment is detached, makes the click do nothing,
                // and the same holds for code 3.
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
            case 3:
                FragmentActivity hostActivity2 = this.fragment.getActivity();
                if (hostActivity2 != null) {
                    OnBackPressedDispatcher supportActionBar2 = hostActivity2.getOnBackPressedDispatcher();
                    if (supportActionBar2 != null) {
                        supportActionBar2.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            // Reached for action values other than 0 to 3, including negative ones.
            default:
                this.fragment.startNewInvoice();
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null);
                return;
        }
    }
}
