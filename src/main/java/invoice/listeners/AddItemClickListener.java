package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.ui.fragments.invoice.AddItemFragment;

import activity.HostActivity;
import activity.SupportActionBar;

public final class AddItemClickListener implements View.OnClickListener {
    public final int action;
    public final AddItemFragment fragment;

    public AddItemClickListener(AddItemFragment addItemFragment, int i) {
        this.action = i;
        this.fragment = addItemFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 navigates up when an activity and action bar exist, and any other value saves
        // the item.
        switch (this.action) {
            case 0:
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
            default:
                this.fragment.saveItem();
                return;
        }
    }
}
