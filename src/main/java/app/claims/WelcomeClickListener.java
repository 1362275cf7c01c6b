/*
 * Routes the Welcome screen's three buttons. One goes to Home, and the other two reuse the
 * Information screen with different text.
 */
package app.claims;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import au.gov.talviza.trs.R;

/**
 * The Welcome screen's buttons: 0 opens the accessibility information (an entry of the terms and
 * conditions), 1 accepts the terms and opens Home, 2 opens the terms and conditions.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int action;

    public WelcomeClickListener(Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only 1 goes to Home. 0, 2 and any other value share the default case, where 0 picks the
        // accessibility text and everything else the terms.
        switch (action) {
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.homeFragment);
                break;
            default:
                Bundle arguments = new Bundle();
                // The resolved text itself is passed as data_display, not its resource id, so the
                // Information screen receives a ready string.
                arguments.putString("data_display", fragment.getString(action == 0
                        ? R.string.accessibility_information : R.string.terms_and_conditions));
                NavHostFragment.findNavController(fragment).navigate(R.id.informationFragment, arguments);
                break;
        }
    }
}
