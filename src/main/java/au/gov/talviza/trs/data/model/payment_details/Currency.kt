/*
 * Currency as a read-only code and name pair, used by Cheque.
 */
package au.gov.talviza.trs.data.model.payment_details

import androidx.annotation.Keep

@Keep
data class Currency(
    val code: String,
    val name: String
)
