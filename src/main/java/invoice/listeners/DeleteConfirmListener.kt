/*
 * Handles the confirming button of the delete dialog for the invoice currently being edited on the
 * add-invoice screen.
 */
package invoice.listeners

import android.content.DialogInterface
import au.gov.talviza.trs.R
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment
import navigation.NavControllerProvider
import snackbar.SnackbarBuilder

/**
 * The Delete button of the add-invoice screen's delete dialog (kind 2): the invoice being edited
 * leaves the list, the invoices after it are stored again one key lower, and the screen closes
 * with the invoice_deleted confirmation.
 */
class DeleteConfirmListener(
    val kind: Int,
    val fragment: AddInvoiceFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.invoiceViewModel
        // With no current invoice it returns at once: nothing is removed, no message appears and
        // the screen stays open.
        val invoice = viewModel.currentInvoice ?: return
        viewModel.invoices.remove(invoice)
        val invoiceKeyPrefix = fragment.resources.getString(R.string.invoice_key_prefix)
        // Passes the deleted invoice's id and the key one above it. For id 2 and the prefix
        // "invoice", that gives 2 and "invoice3".
        viewModel.saveInvoices(invoice.id, invoiceKeyPrefix + (invoice.id + 1))
        SnackbarBuilder.make(fragment.binding.root, fragment.resources.getString(R.string.invoice_deleted)).show()
        NavControllerProvider.findNavController(fragment).navigateUp()
    }
}
