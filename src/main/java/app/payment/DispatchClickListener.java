package app.payment;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import g1.u_2;
import ui.binding.DetailFormBinding;
import ui.binding.FormBinding;
import ui.binding.TravelDetailsBinding;

/**
 * The type of target must match actionId. A mismatched pairing fails with ClassCastException at
 * the cast.
 */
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
                DetailFormBinding detailFormBinding = (DetailFormBinding) this.target;
                // The stale error is cleared before the dropdown opens, so it does not stay
                // visible during the new choice.
                detailFormBinding.inputLayout3.setError(null);
                detailFormBinding.spinner.performClick();
                return;
            case 1:
                TravelDetailsBinding travelDetailsBinding = (TravelDetailsBinding) this.target;
                travelDetailsBinding.inputLayoutIssuingCountrySpinner.setError(null);
                travelDetailsBinding.countrySpinner.performClick();
                return;
            case 6:
                u_2 aboutFragment = (u_2) this.target;
                FragmentActivity aboutActivity = aboutFragment.k();
                if (aboutActivity != null) {
                    aboutActivity.onBackPressed();
                    return;
                }
                return;
            case 7:
                u_2 informationFragment = (u_2) this.target;
                FragmentActivity informationActivity = informationFragment.k();
                if (informationActivity != null) {
                    OnBackPressedDispatcher dispatcher = informationActivity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Fallback case: target must be a FormBinding. It clears the email error and then
                // opens the spinner.
                FormBinding formBinding = (FormBinding) this.target;
                formBinding.emailLayout.setError(null);
                formBinding.spinner.performClick();
                return;
        }
    }
}
