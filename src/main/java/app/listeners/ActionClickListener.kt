/*
 * Handles a click in one of four ways chosen by `type`, and what `activity`, `context` and `data`
 * hold depends on that choice. Types 0 and 2 open a date picker whose selection goes to the given
 * `DateSetListener`. Type 0 only allows today or later, and type 2 only allows today or earlier.
 * Type 1 and every other value delete an invoice: they remove it from the fragment's view model
 * and save the change. They then rebuild the summary, refresh the adapter and empty-state views,
 * show a snackbar and cancel the bottom sheet.
 */
package app.listeners

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.invoice.Invoice
import au.gov.talviza.trs.ui.fragments.claim.ClaimSummaryFragment
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment
import au.gov.talviza.trs.ui.fragments.invoice.ViewInvoicesFragment
import au.gov.talviza.trs.ui.fragments.travel_details.TravelDetailsFragment
import summaryitems.InvoiceSummary
import androidx.fragment.app.Fragment
import snackbar.SnackbarBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

/**
 * Callers must pair each type with matching arguments, or a cast throws ClassCastException. Type 0
 * takes TravelDetailsFragment, DateSetListener and Calendar. Type 1 takes ClaimSummaryFragment,
 * Invoice and BottomSheetDialog. Type 2 takes AddInvoiceFragment, DateSetListener and Calendar.
 * Any other type takes ViewInvoicesFragment, Invoice and BottomSheetDialog.
 */
class ActionClickListener(
    val activity: Fragment,
    val context: Any,
    val data: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any value other than 0, 1 or 2, such as 3 or -1, falls through to the last branch.
        when (type) {
            0 -> {
                val travelDetailsFragment: TravelDetailsFragment = (activity as TravelDetailsFragment)
                val dateListener: DateSetListener = context as DateSetListener
                // The calendar supplies the date the picker opens on; its MONTH is zero-based,
                // which is what DatePickerDialog expects.
                val calendar: Calendar = data as Calendar

                val datePickerDialog: DatePickerDialog = DatePickerDialog(
                    travelDetailsFragment.requireContext(), dateListener,
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                )
                // The minimum is the current moment, so past days are disabled and today stays
                // selectable.
                datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
                // Clears any earlier validation error on the departure date as soon as the picker
                // opens.
                travelDetailsFragment.binding!!.inputLayoutDepartureDate.error = null
                val imm: InputMethodManager = travelDetailsFragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard and drops focus from the passport field so the keyboard does
                // not stay over the dialog.
                imm.hideSoftInputFromWindow(travelDetailsFragment.binding!!.root.getWindowToken(), 0)
                travelDetailsFragment.binding!!.etPassportNumber.clearFocus()
                // show() must come before getButton(), because the dialog's buttons do not exist
                // until it has been created and getButton() would return null.
                datePickerDialog.show()

                // Masking uiMode keeps only the night bits, so a dark theme gets the lighter blue
                // and anything else gets the standard blue.
                if (travelDetailsFragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(travelDetailsFragment.requireContext().getColor(R.color.home_affairs_blue_light_secondary))
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(travelDetailsFragment.requireContext().getColor(R.color.home_affairs_blue_light_secondary))
                } else {
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(travelDetailsFragment.requireContext().getColor(R.color.home_affairs_blue))
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(travelDetailsFragment.requireContext().getColor(R.color.home_affairs_blue))
                }

            }

            1 -> { //deleting an invoice from within summary screen

                val claimSummaryFragment: ClaimSummaryFragment = (activity as ClaimSummaryFragment)

                val selectedInvoice: Invoice = context as Invoice
                val invoiceDialog: BottomSheetDialog = data as BottomSheetDialog

                // The invoice is removed before saving and summarising, so both of those steps see
                // the list without it.
                claimSummaryFragment.viewModel.invoices.remove(selectedInvoice)
                val prefix: String = "invoice"

                // The key is the literal prefix plus id + 1, so an invoice with id 2 is saved
                // under "invoice3".
                claimSummaryFragment.viewModel
                    .saveInvoices(selectedInvoice.id, prefix + (selectedInvoice.id + 1))
                // The summary is rebuilt from the departure date and the remaining invoices rather
                // than edited in place.
                claimSummaryFragment.viewModel.savedInvoices = InvoiceSummary.summarise(
                    claimSummaryFragment.viewModel.departureDate,
                    claimSummaryFragment.viewModel.invoices
                )

                val viewInvoicesDataset = claimSummaryFragment.viewModel.savedInvoices
                // The adapter is only updated when the rebuilt summary is non-null; otherwise it
                // keeps showing the old items.
                if (viewInvoicesDataset != null) {
                    claimSummaryFragment.summaryAdapter!!.items = viewInvoicesDataset
                    claimSummaryFragment.summaryAdapter!!.notifyDataSetChanged()
                }

                // An empty list shows the no-invoices warning, and any remaining invoice hides it.
                if (claimSummaryFragment.viewModel.invoices.isEmpty()) {
                    claimSummaryFragment.binding.warningNoInvoicesLayout.visibility = View.VISIBLE
                } else {
                    claimSummaryFragment.binding.warningNoInvoicesLayout.visibility = View.GONE
                }

                // Totals and payment details are recalculated after the list change so they match
                // the remaining invoices.
                claimSummaryFragment.updateTotals()
                claimSummaryFragment.bindPaymentDetails()

                val snackbar = SnackbarBuilder.make(
                    claimSummaryFragment.binding.rootView,
                    claimSummaryFragment.resources.getString(R.string.invoice_deleted)
                )
                snackbar.show()
                // The bottom sheet is cancelled last, after the list, totals and snackbar are
                // already updated.
                invoiceDialog.cancel()
            }

            2 -> {
                val addInvoiceFragment: AddInvoiceFragment = (activity as AddInvoiceFragment)
                val dateListener: DateSetListener = context as DateSetListener
                val calendar: Calendar = data as Calendar
                val datePickerDialog: DatePickerDialog = DatePickerDialog(
                    addInvoiceFragment.requireContext(), dateListener,
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                )

                // The maximum is the current moment, so an invoice date cannot be in the future.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                addInvoiceFragment.binding!!.inputLayoutInvoiceDate.error = null
                val imm: InputMethodManager = addInvoiceFragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(addInvoiceFragment.binding!!.root.getWindowToken(), 0)
                // Clears focus from the three text fields so none of them brings the keyboard back
                // while the picker is open.
                addInvoiceFragment.binding!!.tvRetailerName.clearFocus()
                addInvoiceFragment.binding!!.tvABN.clearFocus()
                addInvoiceFragment.binding!!.tvInvoiceNumber.clearFocus()
                datePickerDialog.show()

                if (addInvoiceFragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(addInvoiceFragment.requireContext().getColor(R.color.home_affairs_blue_light_secondary))
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(addInvoiceFragment.requireContext().getColor(R.color.home_affairs_blue_light_secondary))
                } else {
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(addInvoiceFragment.requireContext().getColor(R.color.home_affairs_blue))
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(addInvoiceFragment.requireContext().getColor(R.color.home_affairs_blue))
                }

            }

            else -> {

                val viewInvoicesFragment: ViewInvoicesFragment = (activity as ViewInvoicesFragment)
                val invoice: Invoice = context as Invoice
                val invoiceDialog: BottomSheetDialog = data as BottomSheetDialog
                viewInvoicesFragment.getViewModel().invoices.remove(invoice)

                // Unlike type 1, this branch reads the key prefix from the invoice_key_prefix
                // string resource instead of a literal.
                val invoiceKeyPrefix: String = viewInvoicesFragment.requireContext().resources.getString(R.string.invoice_key_prefix)

                viewInvoicesFragment.getViewModel()
                    .saveInvoices(invoice.id, invoiceKeyPrefix + (invoice.id + 1))
                viewInvoicesFragment.invoiceSummaryDataset = InvoiceSummary.summarise(
                    viewInvoicesFragment.getViewModel().departureDate,
                    viewInvoicesFragment.getViewModel().invoices
                )

                // There is no null check here: the freshly summarised dataset is assigned to the
                // adapter directly.
                viewInvoicesFragment.adapter.items = viewInvoicesFragment.invoiceSummaryDataset
                viewInvoicesFragment.adapter.notifyDataSetChanged()

                // When the last invoice is gone, the list is hidden and the empty text and hint
                // are shown; totals are only recalculated while invoices remain.
                if (viewInvoicesFragment.getViewModel().invoices.isEmpty()) {
                    viewInvoicesFragment.binding!!.noInvoicesText.visibility = View.VISIBLE
                    viewInvoicesFragment.binding!!.invoicesList.visibility = View.GONE
                    viewInvoicesFragment.binding!!.emptyInvoicesHint.visibility = View.VISIBLE
                } else {
                    viewInvoicesFragment.updateTotals()
                    viewInvoicesFragment.binding!!.emptyInvoicesHint.visibility = View.GONE
                }

                val snackbar = SnackbarBuilder.make(
                    viewInvoicesFragment.binding!!.invoicesLayout,
                    viewInvoicesFragment.resources.getString(R.string.invoice_deleted)
                )
                snackbar.show()

                // The dialog is cancelled after the snackbar is shown on invoicesLayout.
                invoiceDialog.cancel()


            }
        }

    }
}
