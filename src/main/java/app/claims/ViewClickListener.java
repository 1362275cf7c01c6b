package app.claims;

import android.view.View;

import androidx.navigation.Navigation;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.home.HomeFragment;

/** Home's claim buttons: 0 present claim opens the claim summary, 1 my QR code opens it. */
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
        Navigation.findNavController(button).navigate(action == 0
                ? R.id.claimSummaryFragment : R.id.presentClaimFragment);
    }
}
