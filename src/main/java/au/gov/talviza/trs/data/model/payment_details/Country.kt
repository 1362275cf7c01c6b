/*
 * Country as a mutable code and name pair, used by Cheque.
 */
package au.gov.talviza.trs.data.model.payment_details

import androidx.annotation.Keep

@Keep
data class Country(
    var code: String,
    var name: String
)
