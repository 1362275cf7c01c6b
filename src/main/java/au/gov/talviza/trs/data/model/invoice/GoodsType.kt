package au.gov.talviza.trs.data.model.invoice

/**
 * Goods Type model class.
 *
 * @property code Code for the goods type
 * @property name Name of the goods type
 */
data class GoodsType(
    val code: String,
    val name: String
)
