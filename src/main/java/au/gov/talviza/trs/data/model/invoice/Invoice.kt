/*
 * Holds one invoice with its retailer, number, date, purchased items and total; every field is
 * mutable and eligibleDate defaults to true.
 */
package au.gov.talviza.trs.data.model.invoice

import androidx.annotation.Keep

@Keep
data class Invoice(
    var id: Int,
    var abn: String,
    var retailerName: String?,
    var invoiceNumber: String,
    var invoiceDate: String,
    var items: MutableList<Item>,
    var invoiceTotal: Double,
    var otherGoodsDesc: String?,
    var eligibleDate: Boolean = true
)
