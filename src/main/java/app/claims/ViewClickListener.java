/*
 * Opens the claim summary from Home, and builds an argument bundle only for action 1.
 */
package app.claims;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.home.HomeFragment;

/**
 * Home's claim buttons, both through the claim summary: 0 present claim shows it, 1 my QR code
 * skips it (skip_claim_summary), so the stored claim is checked before its code is shown.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final View button;
    public final int action;

    public ViewClickListener(HomeFragment fragment, View button, int action) {
        this.fragment = fragment;
        this.button = button;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Action 0, or any value but 1, navigates with no arguments at all rather than with a
        // false flag.
        Bundle args = null;
        if (action == 1) {
            args = new Bundle();
            args.putBoolean("skip_claim_summary", true);
        }
        // The nav controller comes from the stored button rather than the clicked view, so the
        // button must be inside the navigation host.
        Navigation.findNavController(button).navigate(R.id.claimSummaryFragment, args);
    }
}
