/*
 * Keeps the travel form's state in a ViewModel so it outlives configuration changes; the lists
 * start empty and the details start null.
 */
package traveldetails

import androidx.lifecycle.ViewModel
import app.measurement.EncryptedSession
import au.gov.talviza.trs.data.model.travel_details.PassportCountry
import au.gov.talviza.trs.data.model.travel_details.TravelDetails

/** The travel details form: the passport countries offered, the stored details and the answers. */
class TravelDetailsViewModel : ViewModel() {
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var encryptedSession: EncryptedSession
    var passportNames: ArrayList<String> = ArrayList()
    var passportCountries: ArrayList<PassportCountry> = ArrayList()
    var travelDetails: TravelDetails? = null
    var australianResident: String = ""
}
