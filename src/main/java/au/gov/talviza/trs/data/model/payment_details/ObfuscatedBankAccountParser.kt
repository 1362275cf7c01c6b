/*
 * Turns a JSON string keyed a, b and c into a BankAccount. Gson first fills the nested data class
 * by field name, then toCleanBankAccount copies each value into the named model.
 */
package au.gov.talviza.trs.data.model.payment_details

import com.google.gson.Gson

internal object ObfuscatedBankAccountParser {
    private val gson = Gson()

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException before any mapping runs.
     */
    fun parse (obfuscatedJson: String) : BankAccount {
        val obfuscatedBankAccount = gson.fromJson(obfuscatedJson, ObfuscatedBankAccount::class.java) as ObfuscatedBankAccount
        return obfuscatedBankAccount.toCleanBankAccount()
    }

    // Property names match the keys of the obfuscated JSON payload.
    data class ObfuscatedBankAccount(
        val a: String,
        val b: String,
        val c: String,
    ) {
        /**
         * Mapping is positional by letter: a to accountName, b to accountNumber, c to bsb.
         */
        fun toCleanBankAccount(): BankAccount {
            return BankAccount(
                accountName = a,
                accountNumber = b,
                bsb = c,
            )
        }
    }
}
