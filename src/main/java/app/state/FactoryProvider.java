package app.state;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.claims.InvoiceViewModel;
import app.invoice.SharedInvoiceViewModel;
import app.payment.PaymentDetailsViewModel;

import kotlin.jvm.functions.Function0;

import traveldetails.TravelDetailsViewModel;

import au.gov.talviza.trs.ui.fragments.information.InformationViewModel;

/**
 * Builds one object per call to invoke(), picked by kind. source must be the fragment that asks.
 * Kinds 1, 3, 11 to 15 and every other value fetch a view model from the hosting activity's
 * store, not the fragment's, so every screen of the activity shares one instance of each.
 */
public final class FactoryProvider implements Function0<Object> {

    public final int kind;
    public final Object source;

    public FactoryProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The key is ViewModelProvider's default one, the class's canonical name after a fixed
        // prefix, so a lookup by class anywhere in the activity returns this same instance.
        ViewModelProvider provider = new ViewModelProvider(((Fragment) this.source).requireActivity());
        switch (this.kind) {
            case 1:
                return provider.get(PaymentDetailsViewModel.class);
            case 3:
                return provider.get(TravelDetailsViewModel.class);
            case 13:
                return provider.get(InvoiceViewModel.class);
            case 14:
                return provider.get(InformationViewModel.class);
            // 11, 12, 15 and any other kind: the claim summary, present claim, add item and
            // invoices list screens.
            default:
                return provider.get(SharedInvoiceViewModel.class);
        }
    }
}
