/*
 * Shows stored invoices as a summary list built by InvoiceSummary and drawn by RenleTixAdapter,
 * with totals summed from its ABN header rows. The shared invoice view model links this screen to
 * the add-invoice screen: selecting an invoice or starting a new one sets currentInvoice there
 * before navigating. The binding lives only between onCreateView and onDestroyView. Each
 * onViewCreated reloads from storage and rebuilds the list.
 */
package au.gov.talviza.trs.ui.fragments.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.invoice.SharedInvoiceViewModel
import app.listeners.ActionClickListener
import app.renletix.InvoiceActionListener
import app.renletix.RenleTixAdapter
import app.state.FactoryProvider
import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.invoice.Invoice
import base.InvoiceFragmentContract
import clicks.DialogClickListener
import summaryitems.InvoiceSummary
import com.google.android.material.bottomsheet.BottomSheetDialog
import formatting.AmountFormatter
import androidx.fragment.app.Fragment
import insets.WindowInsetsListener
import invoice.listeners.ViewInvoicesClickListener
import navigation.NavControllerProvider
import summaryitems.AbnHeaderItem
import ui.binding.ViewInvoicesBinding

/**
 * The invoices list: the stored invoices grouped by ABN with their totals and estimated refunds.
 * A tap opens an invoice for editing, a long press offers to delete it, and the add controls open
 * a new, empty invoice.
 */
class ViewInvoicesFragment : Fragment(R.layout.fragment_view_invoices), InvoiceActionListener,
    InvoiceFragmentContract {

    /**
     * Resolved once, on the first getViewModel call, from FactoryProvider(16, this), and reused
     * after that.
     */
    private val sharedViewModel = lazy(FactoryProvider(16, this))

    /**
     * Null outside the view's lifetime, so every binding!! use here throws if it is reached after
     * onDestroyView.
     */
    var binding: ViewInvoicesBinding? = null
    lateinit var adapter: RenleTixAdapter
    /**
     * Replaced on each onViewCreated. The adapter is given this same list, so updateTotals sums
     * exactly the rows on screen.
     */
    var invoiceSummaryDataset: List<Any> = ArrayList()

    fun getViewModel(): SharedInvoiceViewModel = sharedViewModel.value as SharedInvoiceViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewInvoicesBinding.inflate(inflater, container)
        return binding!!.invoicesLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        setupToolbarWithNavController(binding.toolbar, NavControllerProvider.find(this))
        binding.toolbar.setNavigationOnClickListener(ViewInvoicesClickListener(this, 2))
        binding.btnDone.setOnClickListener(ViewInvoicesClickListener(this, 3))
        binding.btnAddInvoice.setOnClickListener(ViewInvoicesClickListener(this, 0))
        binding.emptyInvoicesHint.setOnClickListener(ViewInvoicesClickListener(this, 1))

        // The list always shows what is stored: the add-invoice screen keeps edits in memory too.
        val viewModel = getViewModel()
        // Runs on every view creation, so coming back to this screen reloads the invoices and the
        // departure date before the summary is built from them.
        viewModel.initPreferences(requireContext())
        viewModel.loadInvoices(requireContext())
        invoiceSummaryDataset = InvoiceSummary.summarise(viewModel.departureDate, viewModel.invoices)
        adapter = RenleTixAdapter(this, requireContext(), invoiceSummaryDataset, viewModel.departureDate)
        binding.invoicesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.invoicesRecyclerView.adapter = adapter

        // With no invoices, updateTotals is skipped, so the totals text and the add button keep
        // their layout values; the hint is shown instead.
        if (viewModel.invoices.isEmpty()) {
            binding.noInvoicesText.visibility = View.VISIBLE
            binding.invoicesList.visibility = View.GONE
            binding.emptyInvoicesHint.visibility = View.VISIBLE
        } else {
            binding.noInvoicesText.visibility = View.GONE
            binding.invoicesList.visibility = View.VISIBLE
            binding.emptyInvoicesHint.visibility = View.GONE
            updateTotals()
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.invoicesLayout,
            WindowInsetsListener(2, binding.topInsetView)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be freed while the fragment stays on
        // the back stack.
        binding = null
    }

    /** Totals of all ABN headers (the amount spent and the estimated refund) and the add control. */
    fun updateTotals() {
        var totalSpent = 0.0
        var totalRefund = 0.0
        // Only AbnHeaderItem rows are summed, and other rows in the dataset are skipped. Two
        // headers of 100.0 and 50.5 spent give 150.5, shown after a dollar sign in
        // AmountFormatter's format.
        invoiceSummaryDataset.forEach {
            if (it is AbnHeaderItem) {
                totalSpent += it.summary.totalSpent
                totalRefund += it.summary.estimatedRefund
            }
        }
        binding!!.tvInvoiceTotal.text = "$" + AmountFormatter.format(totalSpent)
        binding!!.tvEstimatedRefund.text = "$" + AmountFormatter.format(totalRefund)
        // Invoices are loaded from the invoice_preferences keys only: once each key holds one, a
        // further invoice could be saved but never shown again, so no more can be added.
        val full = getViewModel().invoices.size >= getViewModel().invoicePreferenceKeys.size
        binding!!.btnAddInvoice.visibility = if (full) View.GONE else View.VISIBLE
    }

    /** Puts a blank invoice in the shared model for the add-invoice screen to fill. */
    fun startNewInvoice() {
        // Replaces whatever invoice the model held with one built from -1, empty strings, nulls,
        // an empty item list and a 0.0 total.
        getViewModel().currentInvoice = Invoice(-1, "", null, "", "", ArrayList(), 0.0, null)
    }

    override fun onInvoiceSelected(invoice: Invoice) {
        // The model gets the same object the list shows, not a copy, so edits on the add-invoice
        // screen change it in memory.
        getViewModel().currentInvoice = invoice
        NavControllerProvider.find(this).navigate(R.id.navigateInvoiceRequirementsToAddInvoice, null)
    }

    override fun onInvoiceLongClick(invoice: Invoice) {
        val dialog = BottomSheetDialog(requireContext())
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_delete, null)
        // Both buttons must exist in bottom_sheet_delete or !! throws. Delete is handled by
        // ActionClickListener kind 3, and Cancel cancels the sheet.
        bottomSheetView.findViewById<Button>(R.id.btnBottomSheetDelete)!!
            .setOnClickListener(ActionClickListener(this, invoice, dialog, 3))
        bottomSheetView.findViewById<Button>(R.id.btnBottomSheetCancel)!!
            .setOnClickListener(DialogClickListener(dialog, 0))
        // The sheet is cancelable, so back or a tap outside closes it as Cancel does.
        dialog.setCancelable(true)
        dialog.setContentView(bottomSheetView)
        dialog.show()
    }
}
