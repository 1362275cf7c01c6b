/*
 * Dispatches taps by kind; any kind above 1 goes to onResidencyChanged with the tapped view.
 */
package traveldetails

import android.view.View
import au.gov.talviza.trs.ui.fragments.travel_details.TravelDetailsFragment

/** Travel details' taps. Kind 0: back. Kind 1: save. Kinds 2 and 3: the residency answers. */
class FragmentClickListener(
    val fragment: TravelDetailsFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The ?. calls skip the back press when the fragment has no activity.
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> fragment.saveTravelDetails()
            else -> fragment.onResidencyChanged(view)
        }
    }
}
