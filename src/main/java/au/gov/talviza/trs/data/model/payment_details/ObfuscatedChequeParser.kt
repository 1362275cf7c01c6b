package au.gov.talviza.trs.data.model.payment_details

import com.google.gson.Gson

internal object ObfuscatedChequeParser {
    private val gson = Gson()

    /**
     * Reuses one Gson instance across calls, and malformed JSON throws JsonSyntaxException.
     */
    fun parse (obfuscatedJson: String) : Cheque {
        val obfuscatedCheque = gson.fromJson(obfuscatedJson, ObfuscatedCheque::class.java) as ObfuscatedCheque
        return obfuscatedCheque.toCleanCheque()
    }

    // Property names match the keys of the obfuscated JSON payload.
    data class ObfuscatedCurrency(
        val a: String,
        val b: String,
    ) {
        fun toCleanCurrency(): Currency {
            return Currency(
                code = a,
                name = b,
            )
        }
    }

    data class ObfuscatedCountry(
        val a: String,
        val b: String,
    ) {
        fun toCleanCountry(): Country {
            return Country(
                code = a,
                name = b,
            )
        }
    }

    /**
     * Key layout: a is the currency object, b the family name, c the given name, d the country
     * object, e and f the address lines, g the city, h the state and i the postcode.
     */
    data class ObfuscatedCheque(
        val a: ObfuscatedCurrency,
        val b: String,
        val c: String,
        val d: ObfuscatedCountry,
        val e: String,
        val f: String,
        val g: String,
        val h: String,
        val i: String,
    ) {
        /**
         * Currency and Country are built through their own converters, so a change to a nested
         * object's keys touches only those classes.
         */
        fun toCleanCheque(): Cheque {
            return Cheque(
                currency = a.toCleanCurrency(),
                familyName = b,
                givenName = c,
                country = d.toCleanCountry(),
                address = e,
                address2 = f,
                city = g,
                state = h,
                postcode = i,
            )
        }
    }
}
