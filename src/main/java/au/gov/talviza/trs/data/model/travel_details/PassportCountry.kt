/*
 * Holds a passport country as a code and a name, both plain strings.
 */
package au.gov.talviza.trs.data.model.travel_details

data class PassportCountry(
    val code: String,
    val name: String
)
