/*
 * Titled information entry with optional text and bullets, and a mutable expanded flag.
 */
package au.gov.talviza.trs.data.model.information

data class InformationItem(
    val title: String,
    val content: String?,
    val bulletList: Array<String>?,
    var expandedState: Boolean = false
)
