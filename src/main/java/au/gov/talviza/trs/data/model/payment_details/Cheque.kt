/*
 * Mutable record of cheque payment details: currency, payee family and given names, and a postal
 * address with country.
 */
package au.gov.talviza.trs.data.model.payment_details

import androidx.annotation.Keep

@Keep
data class Cheque(
    var currency: Currency,
    var familyName: String,
    var givenName: String,
    var country: Country,
    var address: String,
    var address2: String,
    var city: String,
    var state: String,
    var postcode: String,
)
