/*
 * Click handler whose actionId picks an action on target. Cases 0 and 1 and the default clear a
 * form field's error and then open that field's spinner. Cases 6 and 7 go back from a fragment.
 */
package app.payment;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;
import ui.binding.DetailFormBinding;
import ui.binding.FormBinding;
import ui.binding.TravelDetailsBinding;

public final class DispatchClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Clearing the error first removes a stale message as soon as the user reopens the
                // picker.
                DetailFormBinding detailFormBinding = (DetailFormBinding) this.target;
                detailFormBinding.inputLayout3.setError(null);
                detailFormBinding.spinner.performClick();
                return;
            case 1:
                TravelDetailsBinding travelDetailsBinding = (TravelDetailsBinding) this.target;
                travelDetailsBinding.inputLayoutIssuingCountrySpinner.setError(null);
                travelDetailsBinding.countrySpinner.performClick();
                return;
            // Both back cases do nothing when getActivity returns null because the fragment is no
            // longer attached. Case 6 calls the activity's onBackPressed directly, while case 7
            // goes through its OnBackPressedDispatcher.
            case 6:
                Fragment aboutFragment = (Fragment) this.target;
                FragmentActivity aboutActivity = aboutFragment.getActivity();
                if (aboutActivity != null) {
                    aboutActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                Fragment informationFragment = (Fragment) this.target;
                FragmentActivity informationActivity = informationFragment.getActivity();
                if (informationActivity != null) {
                    OnBackPressedDispatcher dispatcher = informationActivity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            // Every actionId other than 0, 1, 6 and 7 lands here, including 2 to 5, so target must
            // then be a FormBinding.
            default:
                FormBinding formBinding = (FormBinding) this.target;
                formBinding.emailLayout.setError(null);
                formBinding.spinner.performClick();
                return;
        }
    }
}
