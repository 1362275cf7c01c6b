/*
 * Drives a screen for entering or editing one invoice kept in an activity-scoped
 * SharedInvoiceViewModel. onCreateView builds an AddInvoiceBinding from the inflated layout,
 * onViewCreated fills the fields from the current invoice and wires the listeners, and saveInvoice
 * validates everything and then persists the result. The current invoice is the shared state. An
 * id of zero or more marks it as existing, which shows a delete action and keeps its id on save,
 * while a new invoice takes the size of the invoices list as its id. The validation helpers set
 * errors, toggle the info and warning layouts, and may scroll once to a failing field.
 */
package au.gov.talviza.trs.ui.fragments.invoice

import navigation.NavControllerProvider
import app.payment.ErrorClearingTextWatcher
import app.payment.ActionClickListener as ExpandToggleClickListener
import a5.DialogBuilder
import insets.WindowInsetsListener
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.gov.talviza.trs.R
import app.listeners.ActionClickListener
import app.listeners.DateSetListener
import accessibility.AccessibilityStateDescriber
import focus.ErrorFocusListener
import common.AssetAndDateUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.invoice.SharedInvoiceViewModel
import extensions.setAccessibleHint
import text.StringUtils
import h.DialogParams
import invoice.listeners.DeleteConfirmListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import snackbar.SnackbarBuilder
import app.renletix.InvoiceItemAdapter
import androidx.core.view.ViewCompat
import ui.binding.AddInvoiceBinding
import dialogs.NoOpClickListener
import base.BaseFragment
import base.InvoiceFragmentContract
import app.claims.DialogShowClickListener
import json.JsonSerializer
import invoice.listeners.AddInvoiceClickListener
import invoice.listeners.AddInvoiceFocusListener
import invoice.listeners.AddInvoiceViewModelProvider
import accessibility.ClickLabelDelegate

/**
 * Implements InvoiceFragmentContract through collectInputs, getOriginalInput and getActionTaken.
 * These give the contract a current snapshot of the inputs, the first snapshot taken, and what the
 * user did.
 */
class AddInvoiceFragment : BaseFragment(R.layout.fragment_add_invoice), InvoiceFragmentContract {

    private var _binding: AddInvoiceBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    /**
     * Becomes true the first time collectInputs runs and is never reset here. The originalInput
     * snapshot is therefore taken only once per fragment instance, even if the view is created
     * again.
     */
    private var inputValidated: Boolean = false
    private lateinit var accessibilityStateDescriber: AccessibilityStateDescriber

    /**
     * Set in onViewCreated when the loaded invoice has an id of zero or more. saveInvoice then
     * keeps that id instead of assigning a new one.
     */
    private var isExistingInvoice: Boolean = false
    /**
     * Recomputed by updateOtherGoodsVisibility from the item goods types. It controls whether the
     * other-goods text is loaded, validated and saved.
     */
    @JvmField var hasOtherGoods: Boolean = false

    private lateinit var itemRecyclerView: RecyclerView

    /**
     * lateinit, so getOriginalInput throws UninitializedPropertyAccessException if it is called
     * before onViewCreated has taken the snapshot.
     */
    private lateinit var originalInput: List<String>

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * SharedInvoiceViewModel sees the same currentInvoice and invoices list.
     */
    val invoiceViewModel: SharedInvoiceViewModel by lazy {
        ViewModelProvider(requireActivity())[SharedInvoiceViewModel::class.java]
    }


    /**
     * Builds the list in a fixed order: id, ABN, invoice number, date, other goods, items.
     * Comparing it with getOriginalInput detects edits. With no current invoice, the id and items
     * entries become the text "null" because of Kotlin's null toString.
     */
    override fun collectInputs(): List<String> {
        val invoice = invoiceViewModel.currentInvoice
        // collect list of data inputs from the screen
        val idString = invoice?.id.toString()
        val abnString = binding.tvABN.text.toString()
        val invoiceNumString = binding.tvInvoiceNumber.text.toString()
        val invoice_dateString = binding.tvInvoiceDate.text.toString()
        val otherGoodsString = binding.tvOtherGoods.text.toString()
        val itemsString = invoiceViewModel.currentInvoice?.items.toString()

        val inputs = listOf(idString, abnString, invoiceNumString, invoice_dateString, otherGoodsString, itemsString)
        inputValidated = true

        return inputs
    }


    override fun getActionTaken(): String {
        // Empty until saveInvoice succeeds and sets it to "save". onViewCreated resets it to
        // empty.
        return resultKey
    }

    /*
    Get the original input Strings
     */
    override fun getOriginalInput(): List<String> {
        // Returns the snapshot taken in onViewCreated after the fields were filled from the loaded
        // invoice.
        return originalInput
    }

    /**
     * scrollToView acts only while this is true and clears it afterwards. Among a run of failing
     * checks, only the first one that calls scrollToView moves the view. It is public so that
     * other listener classes can set it.
     */
    @JvmField var scrollPending: Boolean = false
    private var itemsAdded: Boolean = false

    /** Whether the what-I-can-claim section is open; its arrow turns as it opens and closes. */
    @JvmField var isExpanded: Boolean = false
    /**
     * Created on first access from the AddInvoiceViewModelProvider initializer.
     */
    @JvmField val expandAnimation = lazy(AddInvoiceViewModelProvider(this, 1))
    @JvmField val collapseAnimation = lazy(AddInvoiceViewModelProvider(this, 2))


    /**
     * Value reported by getActionTaken.
     */
    private var resultKey: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // root.
        val view = inflater.inflate(R.layout.fragment_add_invoice, container, false)

        // Exception for a required view that the layout lacks
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A null result from a_2.n ends creation with missingView. Some views are only checked
        // this way and are not passed into the binding.
        a_2.n(view, R.id.addInvoiceAppBarLayout) as AppBarLayout?
            ?: throw missingView(R.id.addInvoiceAppBarLayout)
        val root = view as ConstraintLayout
        val addInvoiceScrollView = a_2.n(view, R.id.addInvoiceScrollView) as NestedScrollView?
            ?: throw missingView(R.id.addInvoiceScrollView)
        val btnAddItemToInvoice = a_2.n(view, R.id.btnAddItemToInvoice) as ConstraintLayout?
            ?: throw missingView(R.id.btnAddItemToInvoice)
        val btnAppBarDeleteInvoice = a_2.n(view, R.id.btnAppBarDeleteInvoice) as ConstraintLayout?
            ?: throw missingView(R.id.btnAppBarDeleteInvoice)
        val bulletListLayout = a_2.n(view, R.id.bulletListLayout) as LinearLayout?
            ?: throw missingView(R.id.bulletListLayout)
        val etAustralianBusinessNumber = a_2.n(view, R.id.etAustralianBusinessNumber) as TextInputEditText?
            ?: throw missingView(R.id.etAustralianBusinessNumber)
        val etInvoiceNumber = a_2.n(view, R.id.etInvoiceNumber) as TextInputEditText?
            ?: throw missingView(R.id.etInvoiceNumber)
        val etOtherGoods = a_2.n(view, R.id.etOtherGoods) as TextInputEditText?
            ?: throw missingView(R.id.etOtherGoods)
        val etRetailerName = a_2.n(view, R.id.etRetailerName) as TextInputEditText?
            ?: throw missingView(R.id.etRetailerName)
        val expandArrowIcon = a_2.n(view, R.id.expandArrowIcon) as ImageView?
            ?: throw missingView(R.id.expandArrowIcon)
        // Unlike the others, this view may be absent and stays null. onViewCreated then attaches
        // the focus listener to focusableInvoiceLinearLayout instead.
        val focusableContentView = a_2.n(view, R.id.focusableContentView) as ConstraintLayout?
        val focusableInvoiceLinearLayout = a_2.n(view, R.id.focusableInvoiceLinearLayout) as LinearLayout?
            ?: throw missingView(R.id.focusableInvoiceLinearLayout)
        val infoExpandableLayout = a_2.n(view, R.id.infoExpandableLayout) as LinearLayout?
            ?: throw missingView(R.id.infoExpandableLayout)
        val inputLayoutAbn = a_2.n(view, R.id.input_layout_abn) as TextInputLayout?
            ?: throw missingView(R.id.input_layout_abn)
        val inputLayoutInvoiceDate = a_2.n(view, R.id.input_layout_invoice_date) as TextInputLayout?
            ?: throw missingView(R.id.input_layout_invoice_date)
        val inputLayoutInvoiceNumber = a_2.n(view, R.id.input_layout_invoice_number) as TextInputLayout?
            ?: throw missingView(R.id.input_layout_invoice_number)
        val inputLayoutOtherGoods = a_2.n(view, R.id.input_layout_other_goods) as TextInputLayout?
            ?: throw missingView(R.id.input_layout_other_goods)
        a_2.n(view, R.id.input_layout_retailer_name) as TextInputLayout?
            ?: throw missingView(R.id.input_layout_retailer_name)
        a_2.n(view, R.id.instructions1) as TextView?
            ?: throw missingView(R.id.instructions1)
        a_2.n(view, R.id.instructions2) as TextView?
            ?: throw missingView(R.id.instructions2)
        val instructions3 = a_2.n(view, R.id.instructions3) as TextView?
            ?: throw missingView(R.id.instructions3)
        val invoiceDateInfoLayout = a_2.n(view, R.id.invoiceDateInfoLayout) as LinearLayout?
            ?: throw missingView(R.id.invoiceDateInfoLayout)
        val invoiceItemsRecyclerView = a_2.n(view, R.id.invoiceItemsRecyclerView) as RecyclerView?
            ?: throw missingView(R.id.invoiceItemsRecyclerView)
        val invoiceItemsRequiredLayout = a_2.n(view, R.id.invoiceItemsRequiredLayout) as LinearLayout?
            ?: throw missingView(R.id.invoiceItemsRequiredLayout)
        val invoiceValueLimitWarning = a_2.n(view, R.id.invoiceValueLimitWarning) as LinearLayout?
            ?: throw missingView(R.id.invoiceValueLimitWarning)
        val itemInfoLayoutExpanded = a_2.n(view, R.id.itemInfoLayoutExpanded) as LinearLayout?
            ?: throw missingView(R.id.itemInfoLayoutExpanded)
        // These four guideline results are neither checked nor used.
        a_2.n(view, R.id.marginBtnEnd) as Guideline?
        a_2.n(view, R.id.marginBtnStart) as Guideline?
        a_2.n(view, R.id.marginEnd) as Guideline?
        a_2.n(view, R.id.marginStart) as Guideline?
        val otherGoodsLayout = a_2.n(view, R.id.otherGoodsLayout) as LinearLayout?
            ?: throw missingView(R.id.otherGoodsLayout)
        val saveButton = a_2.n(view, R.id.saveButton) as Button?
            ?: throw missingView(R.id.saveButton)
        val toolbar = a_2.n(view, R.id.toolbar) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val topInsetView = a_2.n(view, R.id.top_inset_view) as View?
            ?: throw missingView(R.id.top_inset_view)
        val tvInvoiceDate = a_2.n(view, R.id.tvInvoiceDate) as TextInputEditText?
            ?: throw missingView(R.id.tvInvoiceDate)

        // The constructor takes views by position, so this argument order must match
        // AddInvoiceBinding's parameter order. root is passed twice.
        _binding = AddInvoiceBinding(
            root, root, addInvoiceScrollView, btnAddItemToInvoice,
            btnAppBarDeleteInvoice, bulletListLayout, etAustralianBusinessNumber, etInvoiceNumber, etOtherGoods,
            etRetailerName, expandArrowIcon, focusableContentView, focusableInvoiceLinearLayout, infoExpandableLayout,
            inputLayoutAbn, inputLayoutInvoiceDate, inputLayoutInvoiceNumber, inputLayoutOtherGoods,
            instructions3, invoiceDateInfoLayout, invoiceItemsRecyclerView, invoiceItemsRequiredLayout,
            invoiceValueLimitWarning, itemInfoLayoutExpanded, otherGoodsLayout, saveButton,
            toolbar, topInsetView, tvInvoiceDate
        )
        return root
    }

    /**
     * Runs after onViewCreated and on each return to this screen, so it refreshes state that other
     * screens may have changed in the shared invoice.
     */
    override fun onResume() {
        super.onResume()
        // check which area is sown and get information if needed
        if(hasOtherGoods){
            try {
                binding.tvOtherGoods.setText(invoiceViewModel.currentInvoice?.otherGoodsDesc)
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Re-evaluated here because items can be added elsewhere and change the invoice total.
        updateInvoiceTotalWarning()
        updateOtherGoodsVisibility()
        binding.tvInvoiceDate.setText(invoiceViewModel.currentInvoice?.invoiceDate)
        // Hides the items-required message that saveInvoice may have shown before the user went to
        // add an item.
        binding.invoiceItemsRequiredLayout.visibility = View.GONE
    }



    /**
     * The order matters. Fields are filled from the invoice before collectInputs takes the
     * original snapshot, and the listeners are attached before that snapshot is taken.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prepares invoiceViewModel.preferences, which saveInvoice writes to. If preferences stays
        // null, saving writes nothing.
        invoiceViewModel.initPreferences(requireContext())
        itemsAdded = false
        binding.itemInfoLayoutExpanded.visibility = View.GONE
        itemRecyclerView = binding.invoiceItemsRecyclerView
        itemRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        accessibilityStateDescriber = AccessibilityStateDescriber(requireContext())
        // The adapter is set only when the current invoice and its items are non-null; otherwise
        // the list shows no adapter.
        invoiceViewModel.currentInvoice?.items?.let { items ->
            itemRecyclerView.adapter = InvoiceItemAdapter(this, items, requireContext())
        }
        binding.invoiceItemsRequiredLayout.visibility = View.GONE
        binding.btnAppBarDeleteInvoice.visibility = View.GONE
        binding.invoiceDateInfoLayout.visibility = View.GONE
        binding.otherGoodsLayout.visibility = View.GONE
        resultKey = ""
        scrollPending = false
        isExistingInvoice = false

        val invoice = invoiceViewModel.currentInvoice
        // Load the invoice if it already exists
        if (invoice != null && invoice.id >= 0) {
            // Load invoice number
            this.binding.tvInvoiceNumber.setText(invoice.invoiceNumber)

            // Load ABN
            this.binding.tvABN.setText(invoice.abn)

            // Load invoice date
            this.binding.tvInvoiceDate.setText(invoice.invoiceDate)

            // Load retailer name
            this.binding.tvRetailerName.setText(invoice.retailerName ?: "")

            validateInvoiceDate()
            binding.btnAppBarDeleteInvoice.visibility = View.VISIBLE
            updateOtherGoodsVisibility()
            isExistingInvoice = true


            // Set up delete button
            val dialogBuilder = DialogBuilder(requireContext())
            val params = dialogBuilder.params as DialogParams
            params.title = resources.getString(R.string.delete_invoice_dialog_title)
            params.message = resources.getString(R.string.delete_invoice_dialog_message)
            params.iconId = R.drawable.ic_baseline_delete_outline_24
            val cancelText = resources.getString(R.string.cancel)
            val cancelListener = NoOpClickListener()
            params.negativeButtonText = cancelText
            params.negativeButtonListener = cancelListener
            dialogBuilder.setPositiveButton(resources.getString(R.string.delete), DeleteConfirmListener(2, this))
            val dialog = dialogBuilder.create()

            binding.btnAppBarDeleteInvoice.apply {
                setOnClickListener(DialogShowClickListener(dialog, 2))
                val description = resources.getString(R.string.action_delete_invoice)
                ViewCompat.setAccessibilityDelegate(
                    this,
                    ClickLabelDelegate(description)
                )
            }
        }

        // The click listener shares this Calendar with DateSetListener, so both work on the same
        // date instance.
        val calendar = Calendar.getInstance()
        val dateSetListener = DateSetListener(calendar, this, 1)

        // Set up invoice date picker for both click and focus
        binding.tvInvoiceDate.apply {
            // Removing the key listener stops keyboard entry, so the date can only be set through
            // the picker listeners attached below.
            keyListener = null
            onFocusChangeListener = AddInvoiceFocusListener(this@AddInvoiceFragment, 2)
            setOnClickListener(
                ActionClickListener(
                    this@AddInvoiceFragment,
                    dateSetListener,
                    calendar,
                    2
                )
            )
        }
        setInvoiceDateAccessibility()

        // Set up what i can claim text
        val myList = resources.getStringArray(R.array.what_i_can_claim_list)
        val inflater = LayoutInflater.from(requireContext())
        val layout = binding.bulletListLayout
        if (layout.orientation == LinearLayout.VERTICAL) {
            for (item: String in myList) {
                val v: View =
                    inflater.inflate(R.layout.table_row_bullet_point, layout, false)
                val viewById: View = v.findViewById<View>(R.id.tvBulletPointContent)!!
                val myTextView: TextView = viewById as TextView
                myTextView.text = item
                layout.addView(v)
            }
        }

        // Make terms clickable
        val terms = binding.terms
        // Without LinkMovementMethod, links in the terms text would render but would not respond
        // to taps.
        terms.movementMethod = LinkMovementMethod.getInstance()

        // Called after the views are wired, before the save and toolbar listeners are attached.
        initialiseBaseFragment()

        // Set up add item button
        binding.btnAddItemToInvoice.apply {
            setOnClickListener(
                AddInvoiceClickListener(
                    this@AddInvoiceFragment,
                    1
                )
            )
            val description = resources.getString(R.string.action_add_item)
            ViewCompat.setAccessibilityDelegate(
                this,
                ClickLabelDelegate(description)
            )
        }

        // Set up save button
        binding.saveButton.setOnClickListener(AddInvoiceClickListener(this@AddInvoiceFragment, 2))

        binding.tvABN.onFocusChangeListener = AddInvoiceFocusListener(this@AddInvoiceFragment, 3)

        binding.tvInvoiceNumber.onFocusChangeListener = AddInvoiceFocusListener(this@AddInvoiceFragment, 0)

        binding.tvOtherGoods.onFocusChangeListener = AddInvoiceFocusListener(this@AddInvoiceFragment, 1)

        // Set focus listener on whichever focusable container the layout has
        val focusableCheckBox = binding.focusableContentView
        val focusableLayout = binding.focusableInvoiceLinearLayout

        // focusableContentView is nullable from onCreateView, so the error focus listener goes on
        // whichever container exists.
        if (focusableCheckBox != null) {
            focusableCheckBox.onFocusChangeListener =
                ErrorFocusListener (requireContext(), focusableCheckBox)
        } else {
            focusableLayout.onFocusChangeListener =
                ErrorFocusListener (requireContext(), focusableLayout)
        }

        // Set up expand/collapse of the info section
        binding.expandableButton.setOnClickListener(ExpandToggleClickListener(2, this, binding))

        val customToolbar = binding.toolbar
        // Navigation clicks are replaced right after setup, so the back arrow goes through
        // AddInvoiceClickListener rather than the default navigation.
        setupToolbarWithNavController(customToolbar, NavControllerProvider.findNavController(this))
        customToolbar.setNavigationOnClickListener(AddInvoiceClickListener(this, 0))
        // Add TextWatchers to dismiss errors on text input
        binding.tvInvoiceNumber.apply {
            // Each watcher is tied to the TextInputLayout whose error the matching save check
            // sets.
            addTextChangedListener(ErrorClearingTextWatcher(1, binding.inputLayoutInvoiceNumber))
        }
        binding.tvABN.apply {
            addTextChangedListener(ErrorClearingTextWatcher(1, binding.inputLayoutAbn))
        }
        binding.tvOtherGoods.apply {
            addTextChangedListener(ErrorClearingTextWatcher(1, binding.inputLayoutOtherGoods))
        }

        // Check if invoice warning is to be displayed
        validateInvoiceTotal()

        // Only the first view creation for this instance records originalInput, because
        // collectInputs sets inputValidated.
        if (!inputValidated) {
            originalInput = collectInputs()
        }

        // Apply window insets to the top inset view
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            WindowInsetsListener(2, binding.topInsetView)
        )
    }

    /**
     * Runs every check before deciding, so each failing field shows its error in one pass. The
     * total check goes first and the field checks follow; any false blocks the save.
     */
    fun saveInvoice() {

        // Check the invoice total first
        var validationPassed = validateInvoiceTotal()

        // Trim invoice number text input
        trimInvoiceNumber()

        // Validate all input fields
        if (!validateAbn()) {
            validationPassed = false
        }
        // Repeats the ABN blank check on whitespace-collapsed text. For an empty ABN, validateAbn
        // has already set the same error; this adds the scroll.
        val invoiceNumberStripped =
           StringUtils.trim(binding.tvABN.text.toString()).toString()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(invoiceNumberStripped)
        val invoiceNumberString: String = matcher.replaceAll(" ")
        if (StringUtils.isBlank(invoiceNumberString)  ) {
            binding.inputLayoutAbn.error = resources.getString(R.string.abn_required_error)
            scrollToView(binding.tvABN)
            validationPassed = false


        }
        if (StringUtils.isBlank(binding.tvInvoiceDate.text.toString())) {
            binding.inputLayoutInvoiceDate.error = resources.getString(R.string.invoice_date_required_error)
            accessibilityStateDescriber.announce(
                binding.tvInvoiceDate,
                getString(R.string.invoice_date_required_error)
            )
            scrollToView(binding.tvInvoiceDate)
            validationPassed = false
        } else {
            AccessibilityStateDescriber.clearErrorDescription(binding.tvInvoiceDate)
        }

        val items = invoiceViewModel.currentInvoice?.items
        // A null items list is not treated as empty, so only an existing list of size zero shows
        // the items-required message.
        if (items != null && items.size == 0) {
            binding.invoiceItemsRequiredLayout.visibility = View.VISIBLE
            scrollToView (binding.invoiceItemsRequiredLayout)
            validationPassed = false
        }

        // Only check other goods if the field is visible
        if (hasOtherGoods && !validateOtherGoods()) {
            validationPassed = false
            scrollToView (binding.tvOtherGoods)
        }


        if (validationPassed) {

            if (!isExistingInvoice) {
                // A new invoice takes the current list size as its id. With three saved invoices,
                // it gets id 3.
                invoiceViewModel.currentInvoice?.id = invoiceViewModel.invoices.size
            }

            // Validation passed, update invoice object
            invoiceViewModel.currentInvoice?.abn = binding.tvABN.text.toString()
            invoiceViewModel.currentInvoice?.invoiceNumber = binding.tvInvoiceNumber.text.toString()
            invoiceViewModel.currentInvoice?.invoiceDate = binding.tvInvoiceDate.text.toString()
            invoiceViewModel.currentInvoice?.retailerName = binding.tvRetailerName.text.toString()

            if (hasOtherGoods) {
                invoiceViewModel.currentInvoice?.otherGoodsDesc = binding.tvOtherGoods.text.toString()
            }

            // The block runs only when currentInvoice is non-null. The invoice is added to the
            // shared list and stored under the prefix plus id+1, so id 3 is stored under prefix
            // followed by 4.
            invoiceViewModel.currentInvoice?.run {
                // Add the invoice to the list
                invoiceViewModel.invoices.add(this)
                // Save to preferences under a key based on the invoice id
                val invoiceKey = requireContext().resources.getString(
                    R.string.invoice_key_prefix
                ) + (id+1)

                val viewModel = invoiceViewModel
                val serializer = JsonSerializer()
                val json = serializer.toJson(this)
                // write stores the JSON under the key and save commits it. A null preferences
                // object skips both.
                viewModel.preferences?.write(json, invoiceKey)
                viewModel.preferences?.save()
            }

            // An IllegalArgumentException from showing the snackbar is swallowed, so navigation
            // still happens.
            try {
                val message = resources.getString(R.string.invoice_saved)
                showSnackbar(message)
            } catch (e: IllegalArgumentException) {
            }
            // Set before going back so getActionTaken reports "save" to whoever reads the result.
            resultKey = "save"
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            val context = requireContext()
            // Failure leaves all fields and the invoice untouched and shows a dialog whose OK
            // button does nothing.
            val builder = DialogBuilder(context)
            val title = context.resources.getString(R.string.unable_to_save_title)
            val params = builder.params as DialogParams
            params.title = title
            params.message = context.resources.getString(R.string.unable_to_save_message)
            params.iconId = R.drawable.ic_baseline_error_24
            builder.setPositiveButton(context.resources.getString(R.string.ok), NoOpClickListener())
            builder.create().show()
        }
    }

    /**
     * Shows the date info when the date falls outside the allowed range. Without a departure date,
     * the range is the last 60 days up to today. With one, the range is decided by AssetAndDateUtils.isEligibleInvoiceDate.
     */
    fun validateInvoiceDate() {

        // Reads the text field rather than the invoice, so it checks what is shown on screen.
        val invoiceDate = binding.tvInvoiceDate.text.toString()
        val exporterDate = invoiceViewModel.departureDate

        if (StringUtils.isBlank(exporterDate)) {
            // Builds the oldest allowed date by going back 60 days in day-of-year terms. From day
            // 100 the result is day 40 of the same year. From day 30 it is day -30 + 365 = 335 of
            // the previous year.
            val dateWithin60Days = Calendar.getInstance().apply {
                val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                var gregorianYear = Calendar.getInstance().get(Calendar.YEAR)
                // calculate current day minus 60 days
                var days = currentDay.toInt() - 60

                if (days < 0) {
                    days += 365
                    gregorianYear--
                }

                set(Calendar.YEAR, gregorianYear)
                set(Calendar.DAY_OF_YEAR, days)
            }
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val invoiceDateCal = Calendar.getInstance().apply {
                try {
                    // The expected format is dd/MM/yyyy. A blank or unparsable text shows the info
                    // layout. apply is inline, so return leaves validateInvoiceDate entirely.
                    val date = inputFormat.parse(invoiceDate) as Date
                    time = date
                } catch (e: Exception) {
                    binding.invoiceDateInfoLayout.visibility = View.VISIBLE
                    return
                }
            }

            // A date in the future or older than 60 days shows the info
            val today = Calendar.getInstance()
            val invoiceYear = invoiceDateCal.get(Calendar.YEAR)
            val currentYear = today.get(Calendar.YEAR)
            // Shows the info when the date falls in a later year, on a later day of the current
            // year, or before the 60-day boundary; otherwise it is hidden.
            if (invoiceYear > currentYear ||
                (invoiceYear == currentYear &&
                    invoiceDateCal.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR)) ||
                invoiceDateCal.timeInMillis < dateWithin60Days.timeInMillis
            ) {
                binding.invoiceDateInfoLayout.visibility = View.VISIBLE
            } else {
                binding.invoiceDateInfoLayout.visibility = View.GONE
            }

        } else {
            if (AssetAndDateUtils.isEligibleInvoiceDate(invoiceDate, exporterDate)) {
                binding.invoiceDateInfoLayout.visibility = View.GONE
            } else {
                binding.invoiceDateInfoLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the flag and rescans every item; it is true when any goods type name contains
     * "Other". With no current invoice, the flag stays false and the layout's visibility is left
     * unchanged.
     */
    fun updateOtherGoodsVisibility() {
        hasOtherGoods = false

        val invoice = invoiceViewModel.currentInvoice
        if (invoice != null) {
            invoice.items.forEach { item ->
                if (StringUtils.contains(item.goodsType.name, "Other")) {
                    hasOtherGoods = true
                }
            }

            if (hasOtherGoods) {
                binding.otherGoodsLayout.visibility = View.VISIBLE
                // Reloads the saved description so the field matches the invoice whenever it is
                // shown.
                binding.tvOtherGoods.setText(invoice.otherGoodsDesc)
            } else {
                binding.otherGoodsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true only for 11 characters that pass the weighted checksum. Every failure goes
     * through error, and success clears the accessibility error description.
     */
    fun validateAbn(): Boolean {

        // Whitespace runs become one space. A space still counts toward the length of 11, and
        // inside an 11-character string it makes digitToIntOrNull fail, so the exception branch
        // handles it.
        val invoiceNumberStripped = StringUtils.trim(binding.tvABN.text.toString()).toString()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(invoiceNumberStripped)
        val abnStripped = matcher.replaceAll(" ")

        // Check if length is valid and it's not the dummy abn
        if (abnStripped.length != 11 ||
            abnStripped.equals("10000000000")
        ) {
            error(abnStripped)
            return false
        }

        try {
            val numberString = abnStripped
            // A non-digit character throws here and lands in the catch below.
            val digits = numberString.map { it.digitToIntOrNull() ?: throw IllegalArgumentException() }
                .toTypedArray()

            // Length here should already be checked above

            // Perform the main calculation
            if (digits.size == 11) {
                // Worked example for 12345678901: the first digit becomes 0, and the weighted sum
                // is 0+2+9+20+35+54+77+104+135+0+19 = 455. Since 455 % 89 = 10, the ABN is
                // rejected.
                digits[0] -= 1 // Subtract 1 from first digit (0th index)

                val weights = arrayOf(10, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19)

                var total = 0
                for (i in weights.indices) { // weights.size is 11
                    total += digits[i] * weights[i]
                }

                // A total divisible by 89 passes; any other remainder falls through to the final
                // error.
                if (total % 89 == 0) {
                    AccessibilityStateDescriber.clearErrorDescription(binding.tvABN)
                    return true
                }
            }

        } catch (exception: Exception) {
            // Handle unexpected exceptions (e.g., non-digit characters)
            Log.d("ABNValidator", "validABN: Invalid character found in ABN")
            error(abnStripped)
            return false
        }
        error(abnStripped)
        return false
    }

    /**
     * Sets the same message on the ABN layout and announces it for accessibility users. The string
     * argument is not used.
     */
    private fun error(abnStripped: String) {
        binding.inputLayoutAbn.error = resources.getString(R.string.abn_required_error)
        accessibilityStateDescriber.announce(
            binding.tvABN,
            getString(R.string.abn_required_error)
        )
    }

    /**
     * Writes back the text with surrounding space trimmed and each inner whitespace run turned
     * into one space, so "AB\t\t12" becomes "AB 12". saveInvoice then saves the cleaned value.
     */
    fun trimInvoiceNumber() {
        val invoiceText = binding.tvInvoiceNumber
        val invoiceNumberStripped = StringUtils.trim(invoiceText.text.toString()).toString()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(invoiceNumberStripped)
        val invoiceNumberString: String = matcher.replaceAll(" ")
        invoiceText.setText(invoiceNumberString)
    }

    /**
     * Returns false and shows the warning when the total exceeds 9,999,999.99. It also returns
     * false, without touching the warning, when there is no current invoice.
     */
    private fun validateInvoiceTotal(): Boolean {
        return invoiceViewModel.currentInvoice?.let { invoice ->
            if (invoice.invoiceTotal > 9999999.99) {
                binding.invoiceValueLimitWarning.visibility = View.VISIBLE
                false
            } else {
                binding.invoiceValueLimitWarning.visibility = View.GONE
                true
            }
        } ?: false
    }


    /**
     * Writes the normalized text back into the field first, so the blank check and the later save
     * both use the cleaned value.
     */
    fun validateOtherGoods(): Boolean {
        val otherGoodsText = binding.tvOtherGoods
        val otherGoodsStripped = StringUtils.trim(otherGoodsText.text.toString()).toString()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(otherGoodsStripped)
        val formattedText: String = matcher.replaceAll(" ")

        otherGoodsText.setText(formattedText)

        // Text made only of whitespace normalizes to blank and fails here. The error is set and
        // this method scrolls itself; saveInvoice then calls scrollToView again.
        if (StringUtils.isBlank(otherGoodsText.text.toString())) {
            binding.inputLayoutOtherGoods.error = otherGoodsText.resources.getString(R.string.other_goods_required)
            scrollToView (otherGoodsText)
            return false
        }
        return true
    }

    /**
     * Scrolls using the view's x and y, which are positions within its parent. The view is brought
     * near those offsets only when scrollPending is set.
     */
    fun scrollToView(view: View) {
        if (scrollPending) {
            val scrollView: NestedScrollView = binding.addInvoiceScrollView
            val localTop = view.x.toInt()
            val top = view.y.toInt()
            val y = top
            val x = localTop
            scrollView.smoothScrollBy(
                x - scrollView.scrollX,
                y - scrollView.scrollY,
            )
            scrollPending = false
        }
    }


    /**
     * Sets the accessible hint for the read-only date field. Any exception is ignored, so a
     * failure here never stops view setup.
     */
    private fun setInvoiceDateAccessibility() {
        try {
            binding.tvInvoiceDate.setAccessibleHint(
                resources.getString(
                    R.string.invoice_date
                )
            )
        } catch (_: Exception) {
        }
    }

    private fun showSnackbar(message: String) {
        // The snackbar is anchored to the coordinator layout from the binding.
        val view = binding.addInvoiceCoordinatorLayout as View
        SnackbarBuilder.make(view, message).show()
    }



    /**
     * Adding more items is blocked once the total is over the limit, or when there is no current
     * invoice, because validateInvoiceTotal returns false in both cases.
     */
    fun updateInvoiceTotalWarning() {
        if (validateInvoiceTotal()) {
            binding.btnAddItemToInvoice.visibility = View.VISIBLE
        } else {
            binding.btnAddItemToInvoice.visibility = View.GONE
        }
    }

}
