/*
 * Pairs one goods type with the amount paid for it on an invoice.
 */
package au.gov.talviza.trs.data.model.invoice

data class Item(
    var goodsType: GoodsType,
    var amountPaid: Double
)
