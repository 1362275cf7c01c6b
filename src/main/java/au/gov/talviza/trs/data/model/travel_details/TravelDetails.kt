/*
 * A mutable record of passport number and country, the resident answer and the departure date.
 */
package au.gov.talviza.trs.data.model.travel_details

import androidx.annotation.Keep

@Keep
data class TravelDetails(
    var passportNo: String,
    var passportCountry: PassportCountry,
    var australianResident: String,
    var departureDate: String,
)
