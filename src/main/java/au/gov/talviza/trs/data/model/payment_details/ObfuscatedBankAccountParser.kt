package au.gov.talviza.trs.data.model.payment_details

import y7.l_2

internal object ObfuscatedBankAccountParser {
    private val gson = l_2()

    fun parse (obfuscatedJson: String) : BankAccount {
        // A null or other-typed result throws at this cast rather than being returned.
        val obfuscatedBankAccount = gson.c(ObfuscatedBankAccount::class.java, obfuscatedJson) as ObfuscatedBankAccount
        return obfuscatedBankAccount.toCleanBankAccount()
    }

    // Property names match the keys of the obfuscated JSON payload.
    data class ObfuscatedBankAccount(
        val a: String,
        val b: String,
        val c: String,
    ) {
        /**
         * All three are Strings, so swapping a mapping still compiles.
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
