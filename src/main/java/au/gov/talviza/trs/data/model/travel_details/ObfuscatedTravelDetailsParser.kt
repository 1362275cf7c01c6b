/*
 * Turns JSON that uses single-letter keys into TravelDetails and PassportCountry. Gson first fills
 * the nested key-named classes, then each of them converts itself by passing its fields, in order,
 * to the named model's constructor.
 */
package au.gov.talviza.trs.data.model.travel_details

import com.google.gson.Gson

object ObfuscatedTravelDetailsParser {
    private val gson = Gson()

    fun parse(obfuscatedJson: String): TravelDetails {
        // The nested b object is converted too, so the result holds a PassportCountry rather than
        // the key-named form.
        return (gson.fromJson(obfuscatedJson, ObfuscatedTravelDetails::class.java) as ObfuscatedTravelDetails).toCleanTravelDetails()
    }

    fun parsePassportCountry(obfuscatedPassportJson: String): PassportCountry {
        return (gson.fromJson(obfuscatedPassportJson, ObfuscatedPassportCountry::class.java) as ObfuscatedPassportCountry).toCleanPassportCountry()
    }

    // Property names match the obfuscated JSON keys.
    data class ObfuscatedPassportCountry(
        val a: String,
        val b: String
    ) {
        /**
         * Field a becomes code and field b becomes name.
         */
        fun toCleanPassportCountry(): PassportCountry =
            PassportCountry(a, b)
    }

    // Property names match the obfuscated JSON keys.
    data class ObfuscatedTravelDetails(
        val a: String,
        val b: ObfuscatedPassportCountry,
        val c: String,
        val d: String
    ) {
        /**
         * Fields a, b, c and d map by position to passportNo, passportCountry, australianResident
         * and departureDate.
         */
        fun toCleanTravelDetails(): TravelDetails =
            TravelDetails(
                a,
                b.toCleanPassportCountry(),
                c,
                d
            )
    }
}
