/*
 * Dispatches clicks on the payment details screen to PaymentDetailsFragment. Three cases toggle a
 * payment method section, one goes back, one navigates to the invoice list and one submits. Each
 * toggle reads a flag from the fragment's PaymentDetailsViewModel and passes it to a visibility
 * setter. It then inverts the flag and refreshes the selection labels, so the view model carries
 * the state between clicks.
 */
package app.payment;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.payment_details.PaymentDetailsFragment;

import navigation.NavControllerProvider;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class PaymentDetailsClickListener implements View.OnClickListener {
    public final int actionId;
    public final PaymentDetailsFragment fragment;

    public PaymentDetailsClickListener(PaymentDetailsFragment paymentDetailsFragment, int i) {
        this.actionId = i;
        this.fragment = paymentDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionId values: 0 bank account, 1 credit card, 2 back, 3 invoice list, 4 submit,
        // anything else cheque.
        switch (this.actionId) {
            case 0: {
                PaymentDetailsFragment paymentDetailsFragment = this.fragment;
                // The setter receives the flag before it is inverted. Example: with
                // isSpinnerEnabled false, false goes to setBankAccountVisible and the flag becomes
                // true, so the next click passes true.
                paymentDetailsFragment.setBankAccountVisible(paymentDetailsFragment.getPaymentState().isSpinnerEnabled);
                paymentDetailsFragment.getPaymentState().isSpinnerEnabled = !paymentDetailsFragment.getPaymentState().isSpinnerEnabled;
                paymentDetailsFragment.updateSelectionLabels();
                return;
            }
            case 1: {
                PaymentDetailsFragment paymentDetailsFragment = this.fragment;
                paymentDetailsFragment.setCreditCardVisible(paymentDetailsFragment.getPaymentState().isPrimaryVisible);
                paymentDetailsFragment.getPaymentState().isPrimaryVisible = !paymentDetailsFragment.getPaymentState().isPrimaryVisible;
                paymentDetailsFragment.updateSelectionLabels();
                return;
            }
            case 2: {
                // Nothing happens if the fragment has no activity or the activity has no
                // dispatcher.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3:
                NavControllerProvider.findNavController(this.fragment).navigate(R.id.navigatePaymentDetailsToViewInvoices, null);
                return;
            case 4: {
                PaymentDetailsFragment paymentDetailsFragment = this.fragment;
                // isSubmitted is set first, so the flag is already true while savePaymentDetails
                // runs.
                paymentDetailsFragment.getPaymentState().isSubmitted = true;
                paymentDetailsFragment.savePaymentDetails();
                return;
            }
            default: {
                PaymentDetailsFragment paymentDetailsFragment = this.fragment;
                // Cheque visibility is driven by isAmountVisible, with the same read, set, invert
                // and relabel order as the other two toggles.
                paymentDetailsFragment.setChequeVisible(paymentDetailsFragment.getPaymentState().isAmountVisible);
                paymentDetailsFragment.getPaymentState().isAmountVisible = !paymentDetailsFragment.getPaymentState().isAmountVisible;
                paymentDetailsFragment.updateSelectionLabels();
                return;
            }
        }
    }
}
