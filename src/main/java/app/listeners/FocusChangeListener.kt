/*
 * Runs form work when a field gains or loses focus, casting its untyped target to the screen or
 * binding that the kind names.
 */
package app.listeners

import android.view.View
import au.gov.talviza.trs.ui.fragments.travel_details.TravelDetailsFragment
import ui.binding.FormBinding

/**
 * Focus hooks of the form fields. Kind 0: leaving the passport number checks it. Kind 1: the
 * departure date field opens its date picker when it takes focus. Kind 3: the goods type field
 * opens the goods type spinner when it takes focus.
 */
class FocusChangeListener(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Kind 0 acts only on losing focus and kind 1 only on gaining it. Every other kind goes to
        // the else branch and needs a FormBinding target.
        when (kind) {
            0 -> if (!hasFocus) {
                (target as TravelDetailsFragment).validatePassportNumber()
            }
            1 -> if (hasFocus) {
                (target as TravelDetailsFragment).binding.tvDepartureDate.callOnClick()
            }
            else -> if (hasFocus) {
                (target as FormBinding).titleInput.callOnClick()
            }
        }
    }
}
