/*
 * Works on the add-invoice screen's shared invoice model. It changes the invoice first and then
 * refreshes the views that read it.
 */
package actions

import android.content.DialogInterface
import au.gov.talviza.trs.data.model.invoice.Item
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment
import androidx.fragment.app.Fragment

/**
 * The Delete button of the add-invoice screen's delete-item dialog (kind 1): the item leaves the
 * current invoice and its amount leaves the total; the item list, the value limit warning and the
 * other-goods field follow.
 */
class DialogClickAction(
    val kind: Int,
    val fragment: Fragment,
    val item: Item
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val addInvoiceFragment = fragment as AddInvoiceFragment
        // The fragment must be an AddInvoiceFragment or the cast throws. With no current invoice
        // nothing changes.
        val invoice = addInvoiceFragment.invoiceViewModel.currentInvoice ?: return
        // remove drops the first element equal to item. The list and total change before the
        // refresh, so the adapter and the warning see the new values.
        invoice.items.remove(item)
        // With a total of 120.0 and an item of 20.0, the total becomes 100.0.
        invoice.invoiceTotal -= item.amountPaid
        addInvoiceFragment.binding.invoiceItemsRecyclerView.adapter?.notifyDataSetChanged()
        addInvoiceFragment.updateInvoiceTotalWarning()
        addInvoiceFragment.updateOtherGoodsVisibility()
    }
}
