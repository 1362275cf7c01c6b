/*
 * Turns single-letter-keyed invoice JSON into Invoice and Item models: Gson fills the nested
 * mirror classes, which then convert themselves, items before the invoice.
 */
package au.gov.talviza.trs.data.model.invoice

import com.google.gson.Gson

object ObfuscatedInvoiceParser {

    /**
     * One Gson instance is shared by both parse methods.
     */
    private val gson = Gson()

    fun parse(obfuscatedJson: String): Invoice {
        return gson.fromJson(obfuscatedJson, ObfuscatedInvoice::class.java).toCleanInvoice()
    }

    fun parseItem(obfuscatedItemJson: String): Item {
        return gson.fromJson(obfuscatedItemJson, ObfuscatedItem::class.java).toCleanItem()
    }

    // Field names are the short keys of the obfuscated JSON and must not be renamed.
    data class ObfuscatedInvoice(
        val a: Int,
        val b: String,
        val c: String?,
        val d: String,
        val e: String,
        val f: List<ObfuscatedItem>,
        val g: Double,
        val h: String?,
        val i: Boolean
    ) {
        /**
         * Arguments follow Invoice's constructor order, so a becomes id and i becomes
         * eligibleDate.
         */
        fun toCleanInvoice() = Invoice(
            a,
            b,
            c,
            d,
            e,
            f.map { it.toCleanItem() }.toMutableList(),
            g,
            h,
            i
        )
    }

    data class ObfuscatedGoodsType(
        val a: String,
        val b: String
    ) {
        /**
         * Maps a to code and b to name.
         */
        fun toCleanGoodsType() = GoodsType(a, b)
    }

    data class ObfuscatedItem(
        val a: ObfuscatedGoodsType,
        val b: Double
    ) {
        /**
         * The goods type converts first, then b becomes amountPaid.
         */
        fun toCleanItem() = Item(
            a.toCleanGoodsType(),
            b
        )
    }

}
