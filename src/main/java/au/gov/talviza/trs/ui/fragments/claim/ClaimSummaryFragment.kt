/*
 * Shows the last summary of a refund claim before the user accepts the declaration. Its state
 * lives in an activity-scoped SharedInvoiceViewModel, so sibling fragments see the same invoices,
 * travel details and payment preference. onCreateView gathers every view into a
 * ClaimSummaryBinding. onViewCreated then loads preferences and invoices, summarises them into
 * savedInvoices, fills the travel details and the invoice list, and calls updateTotals, which
 * loads the payment preference and calls bindPaymentDetails. Accepting runs proceedToPresentClaim,
 * which rechecks eligibility and either shows a warning dialog or navigates on, while invoice rows
 * call back here through InvoiceActionListener to edit or delete.
 */
package au.gov.talviza.trs.ui.fragments.claim

import app.renletix.RenleTixAdapter
import app.renletix.InvoiceActionListener
import accessibility.AccessibilityHeadings
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.invoice.Invoice
import au.gov.talviza.trs.data.model.payment_details.BankAccount
import au.gov.talviza.trs.data.model.payment_details.Cheque
import com.google.android.material.bottomsheet.BottomSheetDialog
import a5.DialogBuilder
import clicks.DialogClickListener
import summaryitems.InvoiceSummary
import com.google.android.material.appbar.AppBarLayout
import accessibility.ClickLabelDelegate
import androidx.core.view.ViewCompat
import base.InvoiceFragmentContract
import ui.binding.ClaimSummaryBinding
import dialogs.NoOpClickListener
import formatting.AmountFormatter
import androidx.fragment.app.Fragment
import insets.WindowInsetsListener
import app.invoice.SharedInvoiceViewModel
import app.listeners.ActionClickListener
import navigation.NavControllerProvider
import json.JsonSerializer
import summaryitems.AbnHeaderItem

class ClaimSummaryFragment : Fragment(R.layout.fragment_claim_summary),
    InvoiceActionListener, InvoiceFragmentContract {

    /**
     * Resolved on first use against the hosting activity, so it must not be read before the
     * fragment is attached; every fragment of the same activity receives the same instance.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[SharedInvoiceViewModel::class.java]
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ClaimSummaryBinding

    /**
     * Alias of binding.invoiceSummaryRecyclerView, assigned in onViewCreated.
     */
    lateinit var summaryRecyclerView : RecyclerView
    /**
     * Stays null when travel details are missing, and then the list has no adapter at all.
     */
    var summaryAdapter : RenleTixAdapter? = null

    private val tag = "ClaimSummaryFragment"
    /**
     * First set from InvoiceSummary.hasClaimableRefund in onViewCreated, then overwritten by
     * proceedToPresentClaim's own scan, so the value that gates navigation is always the later
     * one.
     */
    var isEligible = false

    // Finds a view the layout must contain; a missing one fails with its resource name
    private inline fun <reified T : View> View.bindRequired(id: Int): T =
        a_2.n(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Builds the binding by hand: a view passed through bindRequired aborts creation with its
     * resource name if absent, while the plain nullable lookups tolerate a missing view. The root
     * is cast to ConstraintLayout, so a layout with another root type throws ClassCastException
     * here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_claim_summary, container, false)
        val btnClaimSummaryAccept = view.bindRequired<Button>(R.id.btnClaimSummaryAccept)
        val bulletListLayout = view.bindRequired<LinearLayout>(R.id.bulletListLayout)
        // Looked up only to enforce that it exists; the result is not kept, as with
        // declarationInfo1 and the guidelines.
        view.bindRequired<AppBarLayout>(R.id.claimSummaryAppBarLayout)
        val claimSummaryContentLayout = view.bindRequired<LinearLayout>(R.id.claimSummaryContentLayout)
        val rootView = view as ConstraintLayout
        val creditCardDisclaimer = view.bindRequired<LinearLayout>(R.id.creditCardDisclaimer)
        view.bindRequired<TextView>(R.id.declarationInfo1)
        // Views the layout may leave out are looked up but not kept
        a_2.n(view, R.id.focusableContentView) as ConstraintLayout?
        listOf(R.id.guideline1, R.id.guideline2, R.id.guideline3, R.id.guideline4)
            .forEach { view.bindRequired<Guideline>(it) }
        val invoiceSummaryRecyclerView = view.bindRequired<RecyclerView>(R.id.invoiceSummaryRecyclerView)
        val invoicesSummaryLayout = view.bindRequired<LinearLayout>(R.id.invoicesSummaryLayout)
        a_2.n(view, R.id.marginBtnEnd) as Guideline?
        a_2.n(view, R.id.marginBtnStart) as Guideline?
        a_2.n(view, R.id.marginEnd) as Guideline?
        a_2.n(view, R.id.marginStart) as Guideline?
        val optionalBankAccountSummary = view.bindRequired<LinearLayout>(R.id.optionalBankAccountSummary)
        val optionalChequeSummary = view.bindRequired<LinearLayout>(R.id.optionalChequeSummary)
        val paymentMethodDivider = view.bindRequired<LinearLayout>(R.id.paymentMethodDivider)
        listOf(
            R.id.summaryMargin0, R.id.summaryMargin1, R.id.summaryMargin10, R.id.summaryMargin11,
            R.id.summaryMargin12, R.id.summaryMargin13, R.id.summaryMargin14, R.id.summaryMargin2,
            R.id.summaryMargin3, R.id.summaryMargin4, R.id.summaryMargin5, R.id.summaryMargin6,
            R.id.summaryMargin7, R.id.summaryMargin8, R.id.summaryMargin9
        ).forEach { view.bindRequired<Guideline>(it) }
        a_2.n(view, R.id.textView) as TextView?
        val toolbar = view.bindRequired<Toolbar>(R.id.toolbar)
        val topInsetView = view.bindRequired<View>(R.id.top_inset_view)
        a_2.n(view, R.id.tv) as TextView?
        val tvAccountName = view.bindRequired<TextView>(R.id.tvAccountName)
        val tvAccountNumber = view.bindRequired<TextView>(R.id.tvAccountNumber)
        val tvAddress = view.bindRequired<TextView>(R.id.tvAddress)
        val tvAddress2 = view.bindRequired<TextView>(R.id.tvAddress2)
        val tvAustralianResident = view.bindRequired<TextView>(R.id.tvAustralianResident)
        val tvBSBNumber = view.bindRequired<TextView>(R.id.tvBSBNumber)
        val tvChequeCurrency = view.bindRequired<TextView>(R.id.tvChequeCurrency)
        val tvCity = view.bindRequired<TextView>(R.id.tvCity)
        val tvCountry = view.bindRequired<TextView>(R.id.tvCountry)
        val tvDeclarationHeading = view.bindRequired<TextView>(R.id.tv_declaration_heading)
        val tvDepartureDate = view.bindRequired<TextView>(R.id.tvDepartureDate)
        val tvEstimatedRefund = view.bindRequired<TextView>(R.id.tvEstimatedRefund)
        val tvFamilyName = view.bindRequired<TextView>(R.id.tvFamilyName)
        val tvGivenName = view.bindRequired<TextView>(R.id.tvGivenName)
        val tvInvoiceTotal = view.bindRequired<TextView>(R.id.tvInvoiceTotal)
        val tvMyInvoicesHeading = view.bindRequired<TextView>(R.id.tv_my_invoices_heading)
        val tvMyPaymentDetailsHeading = view.bindRequired<TextView>(R.id.tv_my_payment_details_heading)
        val tvMyTravelDetailsHeading = view.bindRequired<TextView>(R.id.tv_my_travel_details_heading)
        val tvPassportIssuingCountry = view.bindRequired<TextView>(R.id.tvPassportIssuingCountry)
        val tvPassportNumber = view.bindRequired<TextView>(R.id.tvPassportNumber)
        val tvPaymentMethod = view.bindRequired<TextView>(R.id.tvPaymentMethod)
        val tvPostcode = view.bindRequired<TextView>(R.id.tvPostcode)
        val tvState = view.bindRequired<TextView>(R.id.tvState)
        val warningNoInvoicesLayout = view.bindRequired<LinearLayout>(R.id.warningNoInvoicesLayout)
        // Only the views this fragment later reads go into the binding; the presence checks above
        // still run for the rest.
        binding = ClaimSummaryBinding(
            rootView = rootView,
            btnClaimSummaryAccept = btnClaimSummaryAccept,
            bulletListLayout = bulletListLayout,
            claimSummaryContentLayout = claimSummaryContentLayout,
            creditCardDisclaimer = creditCardDisclaimer,
            invoiceSummaryRecyclerView = invoiceSummaryRecyclerView,
            invoicesSummaryLayout = invoicesSummaryLayout,
            optionalBankAccountSummary = optionalBankAccountSummary,
            optionalChequeSummary = optionalChequeSummary,
            paymentMethodDivider = paymentMethodDivider,
            toolbar = toolbar,
            topInsetView = topInsetView,
            tvAccountName = tvAccountName,
            tvAccountNumber= tvAccountNumber,
            tvAddress= tvAddress,
            tvAddress2= tvAddress2,
            tvAustralianResident= tvAustralianResident,
            tvBSBNumber= tvBSBNumber,
            tvChequeCurrency= tvChequeCurrency,
            tvCity= tvCity,
            tvCountry = tvCountry,
            tvDeclarationHeading= tvDeclarationHeading,
            tvDepartureDate= tvDepartureDate,
            tvEstimatedRefund= tvEstimatedRefund,
            tvFamilyName= tvFamilyName,
            tvGivenName= tvGivenName,
            tvInvoiceTotal = tvInvoiceTotal,
            tvMyInvoicesHeading = tvMyInvoicesHeading,
            tvMyPaymentDetailsHeading = tvMyPaymentDetailsHeading,
            tvMyTravelDetailsHeading = tvMyTravelDetailsHeading,
            tvPassportIssuingCountry= tvPassportIssuingCountry,
            tvPassportNumber= tvPassportNumber,
            tvPaymentMethod = tvPaymentMethod,
            tvPostcode = tvPostcode,
            tvState = tvState,
            warningNoInvoicesLayout = warningNoInvoicesLayout
        )
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy: ☠️Fragment destroyed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithNavController(binding.toolbar, NavControllerProvider.find(this))
        // Preferences and invoices must be loaded before summarise reads viewModel.invoices below.
        viewModel.initPreferences(requireContext())
        viewModel.loadInvoices(requireContext())

        summaryRecyclerView = binding.invoiceSummaryRecyclerView
        summaryRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        val departureDate = viewModel.departureDate
        val invoices = viewModel.invoices
        // Recomputed every time the view is created, from the departure date and invoice list just
        // loaded.
        viewModel.savedInvoices = InvoiceSummary.summarise(departureDate, invoices)

        viewModel.savedInvoices?.let { cSahInvoices ->

            // See if we can actually claim
            isEligible = InvoiceSummary.hasClaimableRefund(cSahInvoices)

            viewModel.loadTravelDetails()
            viewModel.travelDetails?.let { travelDetails ->
                val australianResident = if (travelDetails.australianResident == "Y") {
                    resources.getString(R.string.yes)
                } else {
                    resources.getString(R.string.no)
                }
                binding.tvPassportNumber.text = travelDetails.passportNo
                binding.tvPassportIssuingCountry.text = travelDetails.passportCountry.name
                binding.tvAustralianResident.text = australianResident
                binding.tvDepartureDate.text = travelDetails.departureDate
            }

            // The adapter needs the departure date, so without travel details no adapter is set
            // and the list stays empty.
            viewModel.travelDetails?.let { travelDetails ->
                summaryAdapter = RenleTixAdapter(
                    this,
                    requireContext(),
                    cSahInvoices,
                    travelDetails.departureDate,
                )

                summaryRecyclerView.adapter = summaryAdapter
                summaryRecyclerView.isNestedScrollingEnabled = false
            }
        }

        // Heading semantics are applied only above API 27 (O_MR1), that is from API 28 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            AccessibilityHeadings.markAsHeading(binding.tvDeclarationHeading)
            AccessibilityHeadings.markAsHeading(binding.tvMyInvoicesHeading)
            AccessibilityHeadings.markAsHeading(binding.tvMyPaymentDetailsHeading)
            AccessibilityHeadings.markAsHeading(binding.tvMyTravelDetailsHeading)
        }

        // Must run before the payment-method checks below: updateTotals is where preferenceValue
        // gets loaded, and it does so only when savedInvoices is non-null.
        updateTotals()

        val bulletList = resources.getStringArray(R.array.declaration_bullet_array)

        val context = requireContext()
        val bulletListContainer = binding.bulletListLayout

        // Bullets are added only when the container is vertical; otherwise the declaration list
        // stays empty. Each row is inflated with attachToRoot false so it takes the container's
        // layout params, then added explicitly, one row per string in the array.
        if (bulletListContainer.orientation == LinearLayout.VERTICAL) {
            bulletList.forEach { bulletText ->

                val inflater = LayoutInflater.from(context)
                val bulletListItem = inflater.inflate(
                    R.layout.table_row_bullet_point,
                    bulletListContainer,
                    false
                )
                // The !! makes a row layout without tvBulletPointContent fail at once.
                val textField = bulletListItem.findViewById<TextView>(R.id.tvBulletPointContent)!!
                textField.text = bulletText
                bulletListContainer.addView(bulletListItem)
            }
        }


        val paymentMethod = viewModel.preferenceValue
        // Both values are checked first, so the !! on travelDetails cannot throw here.
        if (paymentMethod != null && viewModel.travelDetails != null) {
            viewModel.applyPaymentMethod(paymentMethod, viewModel.travelDetails!!)
        }

        // For "Credit card" the disclaimer stays visible and the divider is hidden; any other
        // value, including null, hides the disclaimer and keeps the divider.
        if (viewModel.preferenceValue != "Credit card") {
            binding.creditCardDisclaimer.visibility = View.GONE
        } else {
            binding.paymentMethodDivider.visibility = View.GONE
        }

        // Uses the raw invoice list, not savedInvoices, so the warning reflects whether any
        // invoice was loaded.
        binding.warningNoInvoicesLayout.visibility = if (viewModel.invoices.isEmpty()) View.VISIBLE else View.GONE

        binding.toolbar.setNavigationOnClickListener {
            NavControllerProvider.find(this).navigateUp()
        }

        binding.btnClaimSummaryAccept.setOnClickListener {
            proceedToPresentClaim()
        }

        // The accept-declaration string is handed to ClickLabelDelegate and attached to the button
        // as its accessibility delegate.
        val acceptLabel = binding.btnClaimSummaryAccept.resources.getString(
            R.string.action_accept_declaration
        )
        ViewCompat.setAccessibilityDelegate(
            binding.btnClaimSummaryAccept,
            ClickLabelDelegate(acceptLabel)
        )

        // If we forced the skip logic, we need to move right along
        if (arguments?.getBoolean("skip_claim_summary") == true) {
            // Runs after every view and listener is set up, so a failed check still shows its
            // dialog over a complete screen, and a pass forwards the skip flag again on
            // navigation.
            proceedToPresentClaim()
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootView,
            WindowInsetsListener(2, binding.topInsetView)
        )
    }

    /**
     * Scans savedInvoices for AbnHeaderItem entries; any other entry fails the cast, is caught and
     * skipped. For example, headers with refunds 12.50 and 30.00 give true at the second, while a
     * single header of 26.99 gives false. If savedInvoices is null, the earlier isEligible value
     * is kept. An empty invoice list is reported before ineligibility, each with an OK-only dialog
     * and no navigation.
     */
    fun proceedToPresentClaim() {

        // Step through all the headers; the claim is eligible if any of them is
        viewModel.savedInvoices?.let {
            // Reset so that a previous true result cannot survive a rescan that finds no
            // qualifying header.
            isEligible = false
            val currentTripSegment = it
            for (n in currentTripSegment) {
                try {
                    val e = n as AbnHeaderItem
                    if (e.summary.estimatedRefund >= 27.00) {
                        isEligible = true
                        break;
                    }
                } catch (e: Exception) {
                    // Do Nothing
                }
                // If any at all are true, then we have an overall positive
            }
        }

        // Checked before eligibility so an empty claim gets the specific no-invoices message
        // rather than the generic ineligible one.
        if (viewModel.invoices.size == 0) {
            // There is no invoices at all
            val title = resources.getString(R.string.ineligible_claim_title)
            val body = resources.getString(R.string.no_invoices_in_claim)

            val it1 = requireContext()
            DialogBuilder(it1).apply {
                params.title = title
                params.message = body
                params.iconId = R.drawable.ic_baseline_warning_24
                setPositiveButton(it1.resources.getString(R.string.ok), NoOpClickListener())
            }.create().show()
            // Returning here stops navigation and the user stays on this screen.
            return
        }

        if(!isEligible) {
            val title = resources.getString(R.string.ineligible_claim_title)
            val body = resources.getString(R.string.ineligible_claim_message)

            val it1 = requireContext()
            DialogBuilder(it1).apply {
                params.title = title
                params.message = body
                params.iconId = R.drawable.ic_baseline_warning_24
                setPositiveButton(it1.resources.getString(R.string.ok), NoOpClickListener())
            }.create().show()
            return
        }

        // Create a bundle for the skip logic
        val bundle = Bundle()
        // Only the skip flag is forwarded; without arguments the bundle is sent empty.
        arguments?.let { args ->
            bundle.putBoolean("skip_claim_summary", args.getBoolean("skip_claim_summary"))
        }

        // We are only eligible if a header's estimated refund is at least $27.00
        NavControllerProvider.find(this).navigate(
            R.id.navigateClaimSummaryToPresentClaim,
            bundle
        )
    }

    // Use the savedInvoices list to populate and summarise the totals
    fun updateTotals() {

        viewModel.savedInvoices?.let { invoices ->

            var totalValue = 0.00
            var totalRefund = 0.00

            // Only the entries of type -1 (the ABN headers) carry the totals
            invoices.forEach {
                if (it is AbnHeaderItem) {
                    val tripSegment = it.summary
                    totalRefund += tripSegment.estimatedRefund
                    totalValue += tripSegment.totalSpent
                }
            }

            val displayValue = AmountFormatter.format(totalValue)
            val displayRefund = AmountFormatter.format(totalRefund)

            binding.invoicesSummaryLayout.visibility = View.VISIBLE
            // In Kotlin "$$displayValue" is a literal dollar sign followed by the formatted
            // amount.
            binding.tvInvoiceTotal.text = "$$displayValue"
            binding.tvEstimatedRefund.text = "$$displayRefund"

            // Load User Preferences
            val preferenceLabel = resources.getString(R.string.payment_method_key)
            // This is the only place in this fragment that loads preferenceValue, so
            // bindPaymentDetails and the later checks in onViewCreated depend on this call.
            viewModel.loadPreferenceValue(preferenceLabel)
            binding.tvPaymentMethod.text = viewModel.preferenceValue
            bindPaymentDetails()
        }

    }

    /**
     * Hides both payment blocks first, then shows at most one, chosen by exact string match on
     * preferenceValue; any other method, such as credit card, leaves both hidden. Stored JSON is
     * read from preferences and parsed. If preferences is null or the parse throws or yields null,
     * the failure is only logged and every field is set to an empty string, so no stale text
     * remains.
     */
    fun bindPaymentDetails() {
        // Reset Layout Parts
        binding.optionalChequeSummary.visibility = View.GONE
        binding.optionalBankAccountSummary.visibility = View.GONE

        // View Cheque Details
        if (viewModel.preferenceValue == "Cheque") {

            binding.optionalChequeSummary.visibility = View.VISIBLE
            var chequeDetails = ""
            viewModel.preferences?.let {
                chequeDetails = it.read("", "cheque_details")
            }

            // Deserialize the object
            var cheque : Cheque? = null
            try {
                cheque = JsonSerializer().fromJson(
                    Cheque::class.java,
                    chequeDetails
                )
            } catch (e: Exception) {
                Log.d("AssetFileReader", "readChequeDetails: Caught exception - unable to find Json in preference location")
            }

            binding.tvChequeCurrency.text = cheque?.currency?.name ?: ""

            binding.tvFamilyName.text = cheque?.familyName ?: ""
            binding.tvGivenName.text = cheque?.givenName ?: ""
            binding.tvCountry.text = cheque?.country?.name ?: ""
            binding.tvAddress.text = cheque?.address ?: ""
            binding.tvAddress2.text = cheque?.address2 ?: ""
            binding.tvCity.text = cheque?.city ?: ""
            binding.tvState.text = cheque?.state ?: ""
            binding.tvPostcode.text = cheque?.postcode ?: ""

            // The early return keeps the bank account block hidden once the cheque branch has
            // matched.
            return
        }

        // View Bank Account Details
        if (viewModel.preferenceValue == "Australian bank account") {

            binding.optionalBankAccountSummary.visibility = View.VISIBLE
            var bankDetails = ""
            viewModel.preferences?.let {
                bankDetails = it.read("", "bank_account_details")
            }

            // Deserialize the object
            var bankAccount : BankAccount? = null
            try {
                bankAccount = JsonSerializer().fromJson(
                    BankAccount::class.java,
                    bankDetails
                )
            } catch (e: Exception) {
                Log.d("AssetFileReader", "readBankAccountDetails: Caught exception - unable to find Json in preference location")
            }

            binding.tvAccountName.text = bankAccount?.accountName ?: ""
            binding.tvAccountNumber.text = bankAccount?.accountNumber ?: ""
            binding.tvBSBNumber.text = bankAccount?.bsb ?: ""

            return
        }

    }

    /**
     * Shows a cancelable bottom sheet for the long-pressed invoice. The delete button's listener
     * gets this fragment, the invoice and the dialog, while the cancel button's listener gets only
     * the dialog. The ?. calls skip any button missing from the sheet layout.
     */
    override fun onInvoiceLongClick(invoice: Invoice) {

        val dialog = BottomSheetDialog(requireContext())
        // Inflated with a null parent because the dialog supplies the container through
        // setContentView.
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_delete, null)

        val deleteButton = bottomSheetView.findViewById<Button>(R.id.btnBottomSheetDelete)
        val cancelButton = bottomSheetView.findViewById<Button>(R.id.btnBottomSheetCancel)

        deleteButton?.setOnClickListener(ActionClickListener(this, invoice, dialog, 1))
        cancelButton?.setOnClickListener(DialogClickListener(dialog, 0))

        with(dialog) {
            setCancelable(true)
            setContentView(bottomSheetView)
            create()
            show()
        }
    }

    /**
     * The invoice is stored on the activity-scoped view model before navigating, so the
     * add-invoice screen can read it from the same instance; no argument bundle is passed.
     */
    override fun onInvoiceSelected(invoice: Invoice) {
        viewModel.currentInvoice = invoice
        NavControllerProvider.find(this).navigate(R.id.navigateClaimSummaryToAddInvoice, null)
    }
}
