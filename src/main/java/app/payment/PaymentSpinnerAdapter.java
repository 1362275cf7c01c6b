/*
 * Spinner adapter for the payment form whose row count comes from the fragment's view model, not
 * from the list given to the constructor. actionId 0 sizes it by currencyNames and any other value
 * by stateNames.
 */
package app.payment;

import android.content.Context;
import android.widget.ArrayAdapter;

import au.gov.talviza.trs.ui.fragments.payment_details.PaymentDetailsFragment;

import java.util.List;

public final class PaymentSpinnerAdapter extends ArrayAdapter {
    public final int actionId;
    public final PaymentDetailsFragment fragment;

    public PaymentSpinnerAdapter(PaymentDetailsFragment paymentDetailsFragment, Context context, List list, int i) {
        super(context, android.R.layout.simple_spinner_item, list);
        this.actionId = i;
        this.fragment = paymentDetailsFragment;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        int size;
        switch (this.actionId) {
            case 0:
                size = this.fragment.getPaymentState().currencyNames.size();
                break;
            default:
                size = this.fragment.getPaymentState().stateNames.size();
                break;
        }
        // One is subtracted from the size, so the last entry is not counted as a row: with 5
        // names, getCount reports 4.
        return size - 1;
    }
}
