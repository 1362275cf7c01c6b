/*
 * Handles clicks on the add-item screen. Action 0 goes back through the host activity's back
 * dispatcher, and any other action code saves the item through saveItem.
 */
package invoice.listeners;

import android.view.View;

import au.gov.talviza.trs.ui.fragments.invoice.AddItemFragment;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class AddItemClickListener implements View.OnClickListener {
    public final int action;
    public final AddItemFragment fragment;

    public AddItemClickListener(AddItemFragment addItemFragment, int i) {
        this.action = i;
        this.fragment = addItemFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // With no host activity, as after the fragment is detached, the click is ignored
                // rather than throwing.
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
            default:
                // Every code except 0 lands here, including negative ones.
                this.fragment.saveItem();
                return;
        }
    }
}
