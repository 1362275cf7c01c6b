/*
 * Runs field validation on the payment form when a field loses focus; no case reacts to gaining
 * focus. Each actionId maps to a validate method on PaymentDetailsFragment. The country case also
 * records in the PaymentDetailsViewModel whether the entered country is Australia, then rechecks
 * the postcode.
 */
package app.payment;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.payment_details.PaymentDetailsFragment;
import ui.binding.DetailFormBinding;

import x9.Intrinsics;

/**
 * Shared focus listener for the payment form. actionId picks the field: 0 to 8 each run one
 * validator, and any other value validates the family name.
 */
public final class PaymentDetailsFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final PaymentDetailsFragment fragment;

    public PaymentDetailsFocusListener(PaymentDetailsFragment paymentDetailsFragment, int i) {
        this.actionId = i;
        this.fragment = paymentDetailsFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.actionId) {
            case 0:
                // Validation runs only when focus is lost (z false), so a field is checked once
                // the user leaves it and not while they are typing in it.
                if (!z) {
                    PaymentDetailsFragment paymentDetailsFragment = this.fragment;
                    paymentDetailsFragment.validateCountry();
                    PaymentDetailsViewModel viewModel = paymentDetailsFragment.getPaymentState();
                    DetailFormBinding detailFormBinding = paymentDetailsFragment.get_binding();
                    Intrinsics.checkNotNull(detailFormBinding);
                    // isAustralian is recomputed on every blur by comparing the typed country text
                    // exactly with the R.string.australia resource. A different letter case or
                    // extra spaces therefore give false.
                    viewModel.isAustralian = Intrinsics.areEqual(detailFormBinding.autoCompleteField.getText().toString(), paymentDetailsFragment.getResources().getString(R.string.australia));
                    DetailFormBinding currentBinding = paymentDetailsFragment.get_binding();
                    Intrinsics.checkNotNull(currentBinding);
                    // a field that depends on the country is checked again once it has content
                    if (String.valueOf(currentBinding.editField7.getText()).length() > 0) {
                        // Example: if editField7 holds "2000", changing the country runs
                        // validatePostcode again. If editField7 is empty, no further check is
                        // made, so an untouched field shows no error.
                        paymentDetailsFragment.validatePostcode();
                        return;
                    }
                    return;
                }
                return;
            // Cases 1 to 8 each only call their validator and leave the view model unchanged,
            // unlike case 0.
            case 1:
                if (!z) {
                    this.fragment.validateChequeAddress();
                    return;
                }
                return;
            case 2:
                if (!z) {
                    this.fragment.validateChequeCity();
                    return;
                }
                return;
            case 3:
                if (!z) {
                    this.fragment.validatePostcode();
                    return;
                }
                return;
            case 4:
                if (!z) {
                    this.fragment.validateState();
                    return;
                }
                return;
            case 5:
                if (!z) {
                    this.fragment.validateAccountNumber();
                    return;
                }
                return;
            case 6:
                if (!z) {
                    this.fragment.validateAccountName();
                    return;
                }
                return;
            case 7:
                if (!z) {
                    this.fragment.validateBsbNumber();
                    return;
                }
                return;
            case 8:
                if (!z) {
                    this.fragment.validateGivenName();
                    return;
                }
                return;
            default:
                if (!z) {
                    this.fragment.validateFamilyName();
                    return;
                }
                return;
        }
    }
}
