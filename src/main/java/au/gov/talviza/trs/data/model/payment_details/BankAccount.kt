/*
 * Mutable record of a bank account's holder name, account number and BSB.
 */
package au.gov.talviza.trs.data.model.payment_details

import androidx.annotation.Keep

@Keep
data class BankAccount(
    var accountName: String,
    var accountNumber: String,
    var bsb: String
)
