/*
 * Sends each Home step button to its screen by navigation destination id. The nav controller is
 * found from the tapped view, so the button must sit inside the navigation host's view tree.
 */
package app.claims;

import android.view.View;

import androidx.navigation.Navigation;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.home.HomeFragment;

/**
 * Home's step buttons: 0 travel details, 1 information (how to claim, the About screen), 2 the
 * invoices list, 3 payment details.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int action;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Actions 0 to 2 have their own cases; 3, or any other value, goes to payment details.
        switch (action) {
            case 0:
                Navigation.findNavController(view).navigate(R.id.travelDetailsFragment);
                break;
            case 1:
                Navigation.findNavController(view).navigate(R.id.aboutFragment);
                break;
            case 2:
                Navigation.findNavController(view).navigate(R.id.viewInvoicesFragment);
                break;
            default:
                Navigation.findNavController(view).navigate(R.id.paymentDetailsFragment);
                break;
        }
    }
}
