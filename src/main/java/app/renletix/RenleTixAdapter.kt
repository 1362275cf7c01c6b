/*
 * Fills a list that mixes ABN header rows with invoice rows, and expands each invoice into one
 * line per purchased item. Each entry in items reports its own view type, -1 for a header and -2
 * for an invoice. onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder
 * fills it from the entry at that position. Invoice rows flag dates that fail the eligibility
 * check against departureDate, and taps and long presses on them go to the InvoiceActionListener.
 */
package app.renletix

import android.content.Context
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import au.gov.talviza.trs.R
import cellbinding.InvoiceCellBinding
import common.AssetAndDateUtils
import formatting.AmountFormatter
import headerbinding.AbnHeaderBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import text.StringUtils
import summaryitems.AbnHeaderItem
import summaryitems.AbnSummaryItem
import summaryitems.InvoiceDetailsItem
import androidx.recyclerview.widget.RecyclerView

/**
 * Takes the row entries, the context used for inflating and for resource lookups, and the
 * departure date string used by the invoice date warning.
 */
class RenleTixAdapter(
    @JvmField val listener: InvoiceActionListener,
    val context: Context,
    var items: List<Any>,
    val departureDate: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The listener receives the invoice taps and long presses.
     */
    @JvmField val callback: InvoiceActionListener = listener

    /**
     * There is one row per entry, headers and invoices alike, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every entry must be an AbnSummaryItem, or this cast throws ClassCastException. The returned
     * code picks both the layout in onCreateViewHolder and the branch in onBindViewHolder, so the
     * two must agree on -1 and -2.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as AbnSummaryItem).getViewType()
    }

    // Looks up a child view the layout must contain and fails like a generated view binding when it is absent
    private fun requireChild(root: View, id: Int): View =
        a_2.n(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Both branches resolve every child up front. A layout that lacks an expected id, or holds it
     * under another view class, fails here with NullPointerException or ClassCastException rather
     * than later during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        // -2: invoice cell, anything else: ABN header
        if (viewType == -2) {
            // Passing parent with false gives the row layout params from the RecyclerView and
            // leaves attaching it to the RecyclerView.
            val view = inflater.inflate(R.layout.rv_cell_invoice_summary_invoice, parent, false)
            // The guidelines, content layout, chevron and textView2 are looked up only to prove
            // they exist with the right type; they are not stored.
            requireChild(view, R.id.guideline1) as Guideline
            requireChild(view, R.id.guideline2) as Guideline
            requireChild(view, R.id.guideline3) as Guideline
            requireChild(view, R.id.invoiceCellContentLayout) as LinearLayout
            val invoiceNumberDivider = requireChild(view, R.id.invoiceNumberDivider) as LinearLayout
            val invoiceNumberLayout = requireChild(view, R.id.invoiceNumberLayout) as ConstraintLayout
            val rootLayout = view as ConstraintLayout
            val invoiceSummaryDateWarning = requireChild(view, R.id.invoiceSummaryDateWarning) as LinearLayout
            requireChild(view, R.id.ivSummaryInvoiceChevron) as LinearLayout
            val layoutInvoiceItemsList = requireChild(view, R.id.layoutInvoiceItemsList) as LinearLayout
            val retailerNameDivider = requireChild(view, R.id.retailer_name_divider) as LinearLayout
            val retailerNameLayout = requireChild(view, R.id.retailerNameLayout) as ConstraintLayout
            requireChild(view, R.id.textView2) as TextView
            val retailerNameText = requireChild(view, R.id.tv_retailer_name) as TextView
            val invoiceDateText = requireChild(view, R.id.tvSummaryInvoiceCellInvoiceDate) as TextView
            val invoiceNumberText = requireChild(view, R.id.tvSummaryInvoiceCellInvoiceNumber) as TextView
            val invoiceTotalText = requireChild(view, R.id.tvSummaryInvoiceCellInvoiceTotal) as TextView

            // The root ConstraintLayout fills both root and invoiceCellLayout, so the click
            // handlers set in onBindViewHolder cover the whole row.
            val binding = InvoiceCellBinding(0)
            binding.root = rootLayout
            binding.invoiceNumberDivider = invoiceNumberDivider
            binding.invoiceNumberLayout = invoiceNumberLayout
            binding.invoiceCellLayout = rootLayout
            binding.invoiceSummaryDateWarning = invoiceSummaryDateWarning
            binding.layoutInvoiceItemsList = layoutInvoiceItemsList
            binding.retailerNameDivider = retailerNameDivider
            binding.retailerNameLayout = retailerNameLayout
            binding.retailerNameText = retailerNameText
            binding.invoiceDateText = invoiceDateText
            binding.invoiceNumberText = invoiceNumberText
            binding.invoiceTotalText = invoiceTotalText
            return ConstraintCellViewHolder(this, binding)
        }

        // Every view type other than -2 gets this header layout, including codes that
        // onBindViewHolder does not handle.
        val view = inflater.inflate(R.layout.rv_cell_invoice_summary_header, parent, false)
        requireChild(view, R.id.guideline1) as Guideline
        requireChild(view, R.id.guideline2) as Guideline
        requireChild(view, R.id.guideline3) as Guideline
        val layoutNotEnoughSpent = requireChild(view, R.id.layoutNotEnoughSpent) as LinearLayout
        val layoutSpacer = requireChild(view, R.id.layoutSpacer) as LinearLayout
        requireChild(view, R.id.textView3) as TextView
        val tvHeaderABNRefund = requireChild(view, R.id.tvHeaderABNRefund) as TextView
        val tvHeaderABNTotal = requireChild(view, R.id.tvHeaderABNTotal) as TextView
        val tvSummaryHeaderABN = requireChild(view, R.id.tvSummaryHeaderABN) as TextView
        val rootLayout = view as LinearLayout
        return LinearCellViewHolder(
            this,
            AbnHeaderBinding(
                rootLayout,
                layoutNotEnoughSpent,
                layoutSpacer,
                tvHeaderABNRefund,
                tvHeaderABNTotal,
                tvSummaryHeaderABN
            )
        )
    }

    /**
     * An entry whose view type is neither -1 nor -2 matches no branch, and its holder is left as
     * it was. Each branch sets visibility both ways because a recycled holder keeps whatever state
     * the previous entry left.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when ((items[position] as AbnSummaryItem).getViewType()) {
            // ABN header
            -1 -> {
                val holder = viewHolder as LinearCellViewHolder
                // The entry is read through the holder's listener, so positions line up only if
                // that object exposes the same list as this adapter.
                val itemState = holder.listener.items[position] as AbnHeaderItem

                val renleTix = itemState.summary
                with(holder.binding) {

                    // The spacer separates a header from the rows above it, so the header at
                    // position 0 gets none.
                    if (position == 0)
                        (layoutSpacer as LinearLayout).visibility = View.GONE
                    else
                        (layoutSpacer as LinearLayout).visibility = View.VISIBLE

                    // The not-enough-spent panel shows when the estimated refund is zero or below,
                    // and hides for any positive refund.
                    if (renleTix.estimatedRefund > 0)
                        (layoutNotEnoughSpent as LinearLayout).visibility = View.GONE
                    else
                        (layoutNotEnoughSpent as LinearLayout).visibility = View.VISIBLE


                    (tvSummaryHeaderABN as TextView).text = renleTix.abn
                    (tvHeaderABNTotal as TextView).text = "$".plus(AmountFormatter.format(renleTix.totalSpent))
                    (tvHeaderABNRefund as TextView).text = "$".plus(AmountFormatter.format(renleTix.estimatedRefund))
                }
            }
            // Invoice cell
            -2 -> {
                val holder = viewHolder as ConstraintCellViewHolder
                val itemState = viewHolder.listener.items[position] as InvoiceDetailsItem

                val invoice = itemState.invoice

                with(holder.binding) {

                    // These local values shadow the adapter's properties of the same names for the
                    // rest of the block.
                    val context = holder.listener.context
                    val callback = holder.listener.callback
                    val departureDate = holder.listener.departureDate

                    val invoiceDateWarning: View = invoiceSummaryDateWarning as LinearLayout
                    val invoiceItemsAdapter: ViewGroup = layoutInvoiceItemsList as LinearLayout

                    // The warning is shown only when a departure date is set and AssetAndDateUtils.isEligibleInvoiceDate returns
                    // false for the invoice date and that date. A null or empty departure date
                    // always hides it.
                    if (!StringUtils.isNullOrEmpty(departureDate)) {
                        // The invoice date is passed as the same text that is displayed, together
                        // with the departure date string unchanged.
                        if (AssetAndDateUtils.isEligibleInvoiceDate(invoice.invoiceDate, departureDate))
                            invoiceDateWarning.visibility = View.GONE
                        else
                            invoiceDateWarning.visibility = View.VISIBLE
                    } else invoiceDateWarning.visibility = View.GONE

                    //Invoice without invoice number, hide that row
                    if (invoice.invoiceNumber.isEmpty()) {
                        (holder.binding.invoiceNumberLayout as ConstraintLayout).visibility = View.GONE
                        (holder.binding.invoiceNumberDivider as LinearLayout).visibility = View.GONE
                    } else {
                        (holder.binding.invoiceNumberLayout as ConstraintLayout).visibility = View.VISIBLE
                        (holder.binding.invoiceNumberDivider as LinearLayout).visibility = View.VISIBLE
                        (invoiceNumberText as TextView).text = invoice.invoiceNumber
                    }

                    //Show retailer name layout
                    val retailerName = invoice.retailerName
                    // A null or empty retailer name hides both the name row and its divider.
                    // Otherwise both are shown with the name filled in.
                    if (retailerName != null && !StringUtils.isNullOrEmpty(retailerName)) {
                        (retailerNameLayout as ConstraintLayout).visibility = View.VISIBLE
                        (retailerNameDivider as LinearLayout).visibility = View.VISIBLE
                        (retailerNameText as TextView).text = invoice.retailerName
                    } else {
                        (retailerNameLayout as ConstraintLayout).visibility = View.GONE
                        (retailerNameDivider as LinearLayout).visibility = View.GONE
                    }

                    (invoiceDateText as TextView).text = invoice.invoiceDate

                    // We have to display Total in the format $X.XX
                    val invoiceTotal = invoice.invoiceTotal
                    // "0.00" always prints two decimals and at least one integer digit, and
                    // HALF_DOWN rounds an exact tie toward zero. For example, 1.125 gives "1.12",
                    // 2.5 gives "2.50" and 3 gives "3.00".
                    val df = DecimalFormat("0.00")
                    df.roundingMode = RoundingMode.HALF_DOWN
                    val total = df.format(invoiceTotal)
                    (invoiceTotalText as TextView).text = "$".plus(total)

                    (invoiceCellLayout as ConstraintLayout).setOnClickListener {
                        // A tap opens the row's invoice.
                        callback.onInvoiceSelected(itemState.invoice)
                    }

                    (invoiceCellLayout as ConstraintLayout).setOnLongClickListener {
                        // The handlers are replaced on every bind, so a recycled row reports the
                        // invoice it currently shows. invoice and itemState.invoice are the same
                        // object here.
                        callback.onInvoiceLongClick(invoice)

                        // Returning true consumes the long press, so no tap is delivered for the
                        // same gesture.
                        return@setOnLongClickListener true
                    }

                    /*InvoiceItems*/
                    invoiceItemsAdapter.removeAllViews()
                    val packageName = context.packageName
                    // One row is inflated and appended per item. The removeAllViews call above
                    // clears rows left over from a recycled cell, which would otherwise pile up.
                    // An invoice with no items leaves the table empty.
                    invoice.items.forEach { item ->
                        val rowView: View =
                            LayoutInflater.from(context)
                                .inflate(R.layout.table_row_invoice_item_cost, null)
                        val category = item.goodsType.name
                        // The label comes from a string resource named "goods_" followed by the
                        // goods type code. When no such resource exists, getIdentifier returns 0
                        // and getString(0) throws, so the catch falls back to the goods type name.
                        try {
                            rowView.findViewById<TextView>(R.id.tvTableItemCategory)!!.text =
                                context.getString(
                                    context.resources.getIdentifier(
                                        "goods_".plus(item.goodsType.code),
                                        "string",
                                        packageName
                                    )
                                )
                        } catch (e: Exception) {
                            // The fallback shows the goods type name as it is stored, without a
                            // resource lookup.
                            rowView.findViewById<TextView>(R.id.tvTableItemCategory)!!.text =
                                item.goodsType.name
                        }

                        // We have to display Total in the format $X.XX
                        val amountPaid = item.amountPaid
                        // This uses the same format and rounding as the invoice total, so an
                        // amount paid of 1.125 shows as "$1.12".
                        val df = DecimalFormat("0.00")
                        df.roundingMode = RoundingMode.HALF_DOWN
                        val total = df.format(amountPaid)

                        rowView.findViewById<TextView>(R.id.tvTableItemAmountPaid)!!.text =
                            "$".plus(total)

                        // Rows appear in the order of invoice.items.
                        invoiceItemsAdapter.addView(rowView)
                    }
                }
            }
        }
    }
}
