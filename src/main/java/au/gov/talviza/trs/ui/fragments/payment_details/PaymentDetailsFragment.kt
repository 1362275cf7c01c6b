/*
 * Shows and saves how a refund is paid: by credit card, to an Australian bank account or by
 * cheque. onCreateView finds every required view and wraps them in a DetailFormBinding.
 * onViewCreated then fills the shared PaymentDetailsViewModel from the encrypted session and JSON
 * assets, wires the listeners, restores the chosen method and shows the invoice totals. The
 * view-model flags isPrimaryVisible, isSpinnerEnabled and isAmountVisible mark credit card, bank
 * account and cheque, and the set...Visible helpers switch sections and clear the other flags.
 * savePaymentDetails runs the validators for the chosen method, then stores the details as JSON
 * and goes back, or shows an error dialog.
 */
package au.gov.talviza.trs.ui.fragments.payment_details

import accessibility.AccessibilityStateDescriber
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import extensions.findNavController
import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.invoice.Invoice
import au.gov.talviza.trs.data.model.payment_details.BankAccount
import au.gov.talviza.trs.data.model.payment_details.Cheque
import au.gov.talviza.trs.data.model.payment_details.Country
import au.gov.talviza.trs.data.model.payment_details.Currency
import au.gov.talviza.trs.data.model.travel_details.TravelDetails
import base.BaseFragment
import base.InvoiceFragmentContract
import views.BulletList
import common.AssetAndDateUtils
import summaryitems.InvoiceSummary
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.DetailFormBinding
import dialogs.NoOpClickListener
import focus.ErrorFocusListener
import formatting.AmountFormatter
import inputs.InputLayoutBinder
import insets.WindowInsetsListener
import summaryitems.AbnHeaderItem
import summaryitems.InvoiceDetailsItem
import json.JsonSerializer
import app.payment.ActionClickListener
import app.payment.DispatchClickListener
import app.payment.ErrorClearingTextWatcher
import app.payment.FormFocusListener
import app.payment.FormItemSelectedListener
import app.payment.PaymentDetailsClickListener
import app.payment.PaymentDetailsFocusListener
import app.payment.PaymentDetailsViewModel
import app.payment.PaymentSpinnerAdapter
import app.state.FactoryProvider
import app.measurement.EncryptedSession
import snackbar.SnackbarBuilder
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import accessibility.ClickLabelDelegate

/**
 * Fulfils InvoiceFragmentContract through collectInputs, getOriginalInput and getActionTaken.
 * Together they give the form's values as first set up, its current values and whether a save has
 * happened.
 */
class PaymentDetailsFragment : BaseFragment(R.layout.fragment_payment_details),
    InvoiceFragmentContract {

    /**
     * Set in onCreateView. binding reads it with !!, so reaching any view through binding before
     * onCreateView has run throws NullPointerException.
     */
    var _binding: DetailFormBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned from binding.spinnerTwo in onViewCreated. savePaymentDetails and
     * loadSavedPaymentDetails both read it, so onViewCreated must run before either of them.
     */
    lateinit var currencySpinner: Spinner
    /**
     * Created in onViewCreated. Every validator announces its errors through it, so calling a
     * validator earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accessibilityStateDescriber: AccessibilityStateDescriber
    val TAG: String = "PaymentDetailsFragment"
    /**
     * Built on the first getPaymentState call and reused after that, so every method here reads
     * and writes the same flags and lists.
     */
    private val paymentStateModel: PaymentDetailsViewModel by lazy {
        FactoryProvider(1, this).invoke() as PaymentDetailsViewModel
    }
    /**
     * Holds the collectInputs result taken at the end of onViewCreated, after saved details have
     * been restored. getOriginalInput returns it unchanged.
     */
    private lateinit var originalInput: List<String>
    /**
     * Empty until a successful save sets it to "save", and getActionTaken returns it. A failed
     * validation or the no-method dialog leaves it as it was.
     */
    private var saveStatus: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This inflated view is the one returned, so the binding and the fragment's view are the
        // same tree.
        val view = inflater.inflate(R.layout.fragment_payment_details, container, false)

        // Looks up a view the layout must contain, failing with the missing id's name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            a_2.n(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val australianBankAccountForm = requireChild<LinearLayout>(R.id.australianBankAccountForm)
        val australianStateSpinner = requireChild<Spinner>(R.id.australianStateSpinner)
        val bankAccountLayout = requireChild<LinearLayout>(R.id.bankAccountLayout)
        val chequeCountrySelector =
            requireChild<AppCompatAutoCompleteTextView>(R.id.chequeCountrySelector)
        val chequeCurrencySpinner = requireChild<Spinner>(R.id.chequeCurrencySpinner)
        val chequeForm = requireChild<LinearLayout>(R.id.chequeForm)
        val chequeInfoLayout = requireChild<LinearLayout>(R.id.chequeInfoLayout)
        val chequeLayout = requireChild<LinearLayout>(R.id.chequeLayout)
        val creditCardInfo1 = requireChild<TextView>(R.id.creditCardInfo1)
        val creditCardInfo2 = requireChild<TextView>(R.id.creditCardInfo2)
        val creditCardLayout = requireChild<LinearLayout>(R.id.creditCardLayout)
        val estimatedRefund = requireChild<TextView>(R.id.estimatedRefund)
        val etAccountName = requireChild<TextInputEditText>(R.id.etAccountName)
        val etAccountNumber = requireChild<TextInputEditText>(R.id.etAccountNumber)
        val etBsbNumber = requireChild<TextInputEditText>(R.id.etBsbNumber)
        val etChequeAddress = requireChild<TextInputEditText>(R.id.etChequeAddress)
        val etChequeAddress2 = requireChild<TextInputEditText>(R.id.etChequeAddress2)
        val etChequeCity = requireChild<TextInputEditText>(R.id.etChequeCity)
        val etChequePostCode = requireChild<TextInputEditText>(R.id.etChequePostCode)
        val etChequeState = requireChild<TextInputEditText>(R.id.etChequeState)
        val etFamilyName = requireChild<TextInputEditText>(R.id.etFamilyName)
        val etGivenName = requireChild<TextInputEditText>(R.id.etGivenName)
        val etSpinnerAustralianState =
            requireChild<TextInputEditText>(R.id.etSpinnerAustralianState)
        val etSpinnerCurrency = requireChild<TextInputEditText>(R.id.etSpinnerCurrency)
        // Optional in the layout
        val focusableContentView =
            a_2.n(view, R.id.focusableContentView) as ConstraintLayout?
        val focusableLinearLayout = requireChild<LinearLayout>(R.id.focusableLinearLayout)
        val focusableScrollView = requireChild<ScrollView>(R.id.focusableScrollView)
        val inputLayoutAccountName = requireChild<TextInputLayout>(R.id.input_layout_account_name)
        val inputLayoutAccountNumber =
            requireChild<TextInputLayout>(R.id.input_layout_account_number)
        val inputLayoutAustralianState =
            requireChild<TextInputLayout>(R.id.input_layout_australian_state)
        val inputLayoutBsbNumber = requireChild<TextInputLayout>(R.id.input_layout_bsb_number)
        val inputLayoutChequeAddress =
            requireChild<TextInputLayout>(R.id.input_layout_cheque_address)
        // The result is not kept, but the call still throws if the layout lacks this view. The
        // same holds for the other requireChild calls whose result is discarded.
        requireChild<TextInputLayout>(R.id.input_layout_cheque_address2)
        val inputLayoutChequeCity = requireChild<TextInputLayout>(R.id.input_layout_cheque_city)
        val inputLayoutChequeState = requireChild<TextInputLayout>(R.id.input_layout_cheque_state)
        val inputLayoutCountrySelector =
            requireChild<TextInputLayout>(R.id.input_layout_country_selector)
        val inputLayoutCurrencySpinner =
            requireChild<TextInputLayout>(R.id.input_layout_currency_spinner)
        val inputLayoutFamilyName = requireChild<TextInputLayout>(R.id.input_layout_family_name)
        val inputLayoutGivenName = requireChild<TextInputLayout>(R.id.input_layout_given_name)
        val inputLayoutPostcode = requireChild<TextInputLayout>(R.id.input_layout_postcode)
        val invoiceErrorClickableLayout =
            requireChild<LinearLayout>(R.id.invoiceErrorClickableLayout)
        val invoiceTotal = requireChild<TextView>(R.id.invoiceTotal)
        requireChild<LinearLayout>(R.id.issueWithInvoicesLayout)
        val layoutCreditCardBullets = requireChild<LinearLayout>(R.id.layoutCreditCardBullets)
        val noOfInvoices = requireChild<TextView>(R.id.noOfInvoices)
        requireChild<AppBarLayout>(R.id.paymentDetailsAppBarLayout)
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        val root = view as ConstraintLayout
        val radioBankAccount = requireChild<RadioButton>(R.id.radio_bank_account)
        val radioCheque = requireChild<RadioButton>(R.id.radio_cheque)
        val radioCreditCard = requireChild<RadioButton>(R.id.radio_credit_card)
        val saveButton = requireChild<Button>(R.id.saveButton)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val topInsetView = requireChild<View>(R.id.top_inset_view)
        requireChild<LinearLayout>(R.id.totalInvoiceSummaryLayout)
        val tvAccessibilityLabelState = requireChild<TextView>(R.id.tvAccessibilityLabelState)
        val tvSubheadingPostcode = requireChild<TextView>(R.id.tvSubheadingPostcode)
        val tvSubheadingState = requireChild<TextView>(R.id.tvSubheadingState)

        // The arguments are positional and many share a type, so swapping two of them still
        // compiles but makes binding hand out the wrong view. root is passed twice: first, and
        // again just before the radio buttons.
        _binding = DetailFormBinding(
            root,
            australianBankAccountForm,
            australianStateSpinner,
            bankAccountLayout,
            chequeCountrySelector,
            chequeCurrencySpinner,
            chequeForm,
            chequeInfoLayout,
            chequeLayout,
            creditCardInfo1,
            creditCardInfo2,
            creditCardLayout,
            estimatedRefund,
            etAccountName,
            etAccountNumber,
            etBsbNumber,
            etChequeAddress,
            etChequeAddress2,
            etChequeCity,
            etChequePostCode,
            etChequeState,
            etFamilyName,
            etGivenName,
            etSpinnerAustralianState,
            etSpinnerCurrency,
            focusableContentView,
            focusableLinearLayout,
            focusableScrollView,
            inputLayoutAccountName,
            inputLayoutAccountNumber,
            inputLayoutAustralianState,
            inputLayoutBsbNumber,
            inputLayoutChequeAddress,
            inputLayoutChequeCity,
            inputLayoutChequeState,
            inputLayoutCountrySelector,
            inputLayoutCurrencySpinner,
            inputLayoutFamilyName,
            inputLayoutGivenName,
            inputLayoutPostcode,
            invoiceErrorClickableLayout,
            invoiceTotal,
            layoutCreditCardBullets,
            noOfInvoices,
            root,
            radioBankAccount,
            radioCheque,
            radioCreditCard,
            saveButton,
            toolbar,
            topInsetView,
            tvAccessibilityLabelState,
            tvSubheadingPostcode,
            tvSubheadingState
        )
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flags are tested in the same order as collectInputs, so if more than one
        // is set, credit card wins, then bank account, then cheque. These strings must match the
        // ones compared when the view is restored.
        if (getPaymentState().isPrimaryVisible) {
            outState.putString("payment_selection", "Credit card")
        } else if (getPaymentState().isSpinnerEnabled) {
            outState.putString("payment_selection", "Australian bank account")
        } else if (getPaymentState().isAmountVisible) {
            outState.putString("payment_selection", "Cheque")
        } else {
            // "none" matches no branch of the restore in onViewCreated, so the method read from
            // the session stays shown.
            outState.putString("payment_selection", "none")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind activity toolbar (Appbar) to set UI elements for payment details fragment
        super.setupToolbarWithNavController(
            binding.toolbar, findNavController())
        // The navigation click, the row clicks and the save click all go through
        // PaymentDetailsClickListener, each with its own index.
        binding.toolbar.setNavigationOnClickListener(PaymentDetailsClickListener(this, 2))

        // From here on, currencySpinner and binding.spinnerTwo name the same spinner, and later
        // code uses both.
        currencySpinner = binding.spinnerTwo

        // scrollToView does nothing while this flag is false, so no validator scrolls until
        // something sets the flag again.
        getPaymentState().isSubmitted = false

        // Hides the prompt to check invoice details
        binding.rowSeven.visibility = View.GONE

        accessibilityStateDescriber = AccessibilityStateDescriber(requireContext())

        // With true, each helper takes its hiding branch. That branch unchecks the radio button
        // and leaves every flag alone, so all three sections start hidden.
        setBankAccountVisible(true)
        setCreditCardVisible(true)
        setChequeVisible(true)

        // Defaults to non-Australian cheques details
        setAustraliaSelected(false)

        // Read the saved travel details and invoices from the encrypted session
        getPaymentState().encryptedSession =
            EncryptedSession(this.requireContext(), 12)

        val travelDetailsKey = requireContext().resources.getString(R.string.travel_details_key)
        // This one session object is used below for the invoices and the payment method, and later
        // by savePaymentDetails and loadSavedPaymentDetails.
        val encryptedSessionInvoice = getPaymentState().encryptedSession
        // The value is cast to String before the try block, so a null or non-String value throws
        // here. The try guards only the parsing.
        val json = encryptedSessionInvoice.get("", travelDetailsKey) as String
        var travelDetails: TravelDetails? = null

        try {
            travelDetails = JsonSerializer().fromJson(TravelDetails::class.java, json)
        } catch (e: Exception) {
            Log.d(
                "AssetFileReader",
                "readTravelDetails: Caught exception - unable to find Json in preference location"
            )
        }

        // The departure date is passed with the invoices to build the summary below. If the JSON
        // can't be read, departureDate keeps whatever value it held before.
        if (travelDetails != null) {
            getPaymentState().departureDate = travelDetails.departureDate
        }

        // The keys are read in the array's order.
        val keysArray = requireContext().resources.getStringArray(R.array.invoice_preferences)

        val invoices: ArrayList<String> = ArrayList()
        for (key in keysArray) {
            val invoiceJson = encryptedSessionInvoice.get("", key) as String
            if (!invoiceJson.isBlank()) {
                invoices.add(invoiceJson)
            } else {
                // Reading stops at the first blank entry. With keys k1, k2 and k3 where k2 is
                // blank, only k1's invoice is read, even if k3 holds one.
                break
            }
        }

        // A new list replaces the old one, so a second onViewCreated on the same fragment starts
        // empty instead of appending the same invoices again.
        getPaymentState().invoices = arrayListOf()
        // An invoice that fails to parse is skipped and the rest are still read. Parsed invoices
        // are kept in the invoices list.
        for (invoiceJson in invoices) {
            try {
                val jsonInvoice = JsonSerializer().fromJson(Invoice::class.java, invoiceJson)
                getPaymentState().invoices.add(jsonInvoice)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }

        // Load all country names from json file
        val context = requireContext()
        // Both country lists are replaced before loading, for the same reason as the invoices.
        getPaymentState().countries = arrayListOf()
        getPaymentState().countryNames = arrayListOf()
        // If the asset can't be read, the result is null and both lists stay empty. The drop-down
        // then has no entries and every validateCountry call fails.
        val jsonCountries = AssetAndDateUtils.readJsonAsset(context, "countries_en")
        if (jsonCountries != null) {
            val jsonCountryArray = jsonCountries.getJSONArray("countries")
            // A bad entry is skipped and the rest still load. countryNames and countries are filled in step,
            // so a name's index in countryNames is its Country's index in countries.
            for (i in 0 until jsonCountryArray.length()) {
                try {
                    val countryObject = jsonCountryArray.getJSONObject(i)
                    val countryName = countryObject.getString("name")
                    val countryID = countryObject.getString("code")
                    getPaymentState().countryNames.add(countryName)
                    getPaymentState().countries.add(Country(countryID, countryName))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Populate country list
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            getPaymentState().countryNames
        )
        // The drop-down adapter shows countryNames, while validateCountry matches the typed text
        // against the parallel countries list.
        val autoCompleteContainer = binding.autoCompleteField


        autoCompleteContainer.setAdapter(spinnerAdapter)
        autoCompleteContainer.addTextChangedListener(
            ErrorClearingTextWatcher(
                0,
                binding
            )
        )


        val context_Currency = requireContext()
        getPaymentState().currencyNames = arrayListOf()
        getPaymentState().currencies = arrayListOf()

        // Load all currencies from JSON file
        val language: String = Locale.getDefault().language
        // For example, a default locale of zh_CN gives language "zh" and the asset
        // "currencies_zh". fr_FR, or any other language, falls back to "currencies_en".
        var locale: String = "en"
        if (language == Locale.CHINESE.language) {
            locale = "zh"
        }
        val modification = "currencies_$locale"
        val jsonCurrencies = AssetAndDateUtils.readJsonAsset(context_Currency, modification)

        if (jsonCurrencies != null) {
            val jsonCurrencyArray = jsonCurrencies.getJSONArray("currencies")
            for (i in 0 until jsonCurrencyArray.length()) {
                try {
                    val currencyObject = jsonCurrencyArray.getJSONObject(i)
                    val currencyCode = currencyObject.getString("code")
                    val currencyName = currencyObject.getString("name")
                    getPaymentState().currencyNames.add(currencyName)
                    getPaymentState().currencies.add(Currency(currencyCode, currencyName))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The "Select" placeholder is added after every currency, so it is always the last
            // entry of currencyNames and has no counterpart in currencies. It is added only when the
            // currency file loads.
            getPaymentState().currencyNames.add(context_Currency.resources.getString(R.string.select))
        }

        // Populate Currency spinner
        val aaCurr = PaymentSpinnerAdapter(this, requireContext(), getPaymentState().currencyNames, 0)
        aaCurr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        currencySpinner.adapter = aaCurr
        // The spinner starts on the last item, the placeholder. savePaymentDetails treats that
        // item as no currency chosen.
        currencySpinner.setSelection(getPaymentState().currencyNames.size - 1)
        aaCurr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val context_State = requireContext()
        getPaymentState().stateNames = arrayListOf()

        // Load all states from JSON file
        val jsonStates = AssetAndDateUtils.readJsonAsset(context_State, "australianStates_en")

        if (jsonStates != null) {

            val jsonStateArray = jsonStates.getJSONArray("australianStates")
            for (i in 0 until jsonStateArray.length()) {
                try {
                    val stateObject = jsonStateArray.getJSONObject(i)
                    val stateName = stateObject.getString("name")
                    getPaymentState().stateNames.add(stateName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Here stateNames holds Australian state names, with the "Select" placeholder appended
            // last. validateState treats that last entry as no state chosen.
            getPaymentState().stateNames.add(context_State.resources.getString(R.string.select))
        }

        // Built the same way as the currency adapter, but over stateNames and with index 1.
        val aaState = PaymentSpinnerAdapter(this, requireContext(), getPaymentState().stateNames, 1)
        aaState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = aaState
        // Starts on the placeholder, which validateState treats as no state chosen until a state
        // is picked or a saved cheque sets one.
        binding.spinner.setSelection(getPaymentState().stateNames.size - 1)
        aaState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val editFieldCurrency = binding.editField12
        // A null KeyListener stops the keyboard from editing the field. The currency can change
        // only through the click, focus and spinner listeners set here.
        editFieldCurrency.keyListener = null
        editFieldCurrency.setOnClickListener(
            ActionClickListener(
                0,
                binding, this
            )
        )
        editFieldCurrency.onFocusChangeListener = FormFocusListener(
            binding,
            1
        )
        currencySpinner.onItemSelectedListener = FormItemSelectedListener(
            binding,
            1
        )

        val editFieldState = binding.editField11
        // The state field gets the same read-only treatment and is driven by binding.spinner.
        editFieldState.keyListener = null
        editFieldState.setOnClickListener(DispatchClickListener(0, binding))
        editFieldState.onFocusChangeListener = FormFocusListener(
            binding,
            0
        )
        binding.spinner.onItemSelectedListener = FormItemSelectedListener(
            binding,
            0
        )

        // Adds the handler for picks from the country drop-down.
        setupInputs()

        // Save button accessibility label and click handler
        val saveButtonLabel = resources.getString(R.string.action_save_payment_details)
        ViewCompat.setAccessibilityDelegate(
            binding.submitButton,
            ClickLabelDelegate(saveButtonLabel)
        )

        binding.submitButton.setOnClickListener(PaymentDetailsClickListener(this, 4))

        // initialize Layouts
        InputLayoutBinder.bind(binding.editField1, binding.inputLayout1)
        // Each pair joins a field to the layout its validator writes errors to, for example
        // editField3 with inputLayout4 for the BSB. editField8 pairs with inputLayout7, the
        // free-text state layout that setAustraliaSelected hides for Australia.
        InputLayoutBinder.bind(binding.editField3, binding.inputLayout4)
        InputLayoutBinder.bind(binding.editField2, binding.inputLayout2)
        InputLayoutBinder.bind(binding.editField10, binding.inputLayout11)
        InputLayoutBinder.bind(binding.editField9, binding.inputLayout10)
        InputLayoutBinder.bind(binding.editField6, binding.inputLayout6)
        InputLayoutBinder.bind(binding.editField4, binding.inputLayout5)
        InputLayoutBinder.bind(binding.editField8, binding.inputLayout7)
        InputLayoutBinder.bind(binding.editField7, binding.inputLayout12)

        // on focus change listener
        val conFocusableContent = binding.contentPanel
        val linFocusableLayout = binding.formLayout

        // contentPanel can be null. In that case the listener goes on formLayout instead, so
        // exactly one of the two containers gets it.
        if (conFocusableContent != null) {
            conFocusableContent.onFocusChangeListener =
                ErrorFocusListener(
                    this.requireContext(),
                    conFocusableContent
                )
        } else {
            linFocusableLayout.onFocusChangeListener =
                ErrorFocusListener(
                    this.requireContext(),
                    linFocusableLayout
                )
        }

        //                  Payment Methods Toggles
        // ======================================================================================
        binding.rowTwo.setOnClickListener(PaymentDetailsClickListener(this, 0))

        binding.rowSix.setOnClickListener(PaymentDetailsClickListener(this, 1))

        binding.rowFive.setOnClickListener(PaymentDetailsClickListener(this, 5))

        // Restore the saved payment method
        val contextCC = requireContext()
        val creditCardKey = contextCC.resources.getString(R.string.payment_method_key)

        // All four flags are cleared before restoring. The flags then reflect only what is
        // restored below, and the credit card bullets can be added again for this new view.
        getPaymentState().isSpinnerEnabled = false
        getPaymentState().isAmountVisible = false
        getPaymentState().isPrimaryVisible = false
        getPaymentState().isValidated = false

        // Same cast rule as above: the session must hold a String under payment_method_key.
        val savedPaymentSelection = encryptedSessionInvoice.get("", creditCardKey) as String

        if (savedPaymentSelection == "Australian bank account") {
            // isSpinnerEnabled was just cleared, so this call is setBankAccountVisible(false). It
            // shows the section and clears the other two flags. The flag is set afterwards because
            // the helper never sets its own flag.
            setBankAccountVisible(getPaymentState().isSpinnerEnabled)
            getPaymentState().isSpinnerEnabled = true
            loadSavedPaymentDetails(savedPaymentSelection)
        } else if (savedPaymentSelection == "Cheque") {
            // As for the bank account, this is setChequeVisible(false), followed by setting the
            // cheque flag.
            setChequeVisible(getPaymentState().isAmountVisible)
            getPaymentState().isAmountVisible = true
            loadSavedPaymentDetails(savedPaymentSelection)
        } else if (savedPaymentSelection == "Credit card") {
            // Credit card has no form, so nothing is loaded. setCreditCardVisible(false) adds the
            // card bullet list because isValidated was just cleared.
            setCreditCardVisible(getPaymentState().isPrimaryVisible)
            getPaymentState().isPrimaryVisible = true
        }

        // The bundle written by onSaveInstanceState overrides the session's choice, but it only
        // switches sections and flags. Field contents come only from loadSavedPaymentDetails, for
        // the session's method. For example, session "Cheque" with bundle "Credit card" loads the
        // cheque fields, then hides them and selects credit card.
        if (null != savedInstanceState) {

            val paymentMethod = savedInstanceState.getString("payment_selection")
            if (paymentMethod == "Credit card") {
                setCreditCardVisible(false)
                getPaymentState().isPrimaryVisible = true
            } else if (paymentMethod == "Australian bank account") {
                setBankAccountVisible(false)
                getPaymentState().isSpinnerEnabled = true
            } else if (paymentMethod == "Cheque") {
                setChequeVisible(false)
                getPaymentState().isAmountVisible = true
            }

        }

        // Invoice Details Summary
        // ======================================================================================
        val invoiceSummaries =
            InvoiceSummary.summarise(getPaymentState().departureDate, getPaymentState().invoices)
        // Totals come only from AbnHeaderItem entries. For example, two headers with refunds of
        // 10.0 and 5.5 give an estimatedRefund of 15.5.
        var estimatedRefund = 0.0
        var totalSpent = 0.0
        for (s in invoiceSummaries) {
            if (s is AbnHeaderItem) {
                val summary = (s as AbnHeaderItem).summary
                estimatedRefund += summary.estimatedRefund
                totalSpent += summary.totalSpent
            }
        }

        val strTotalSpent = AmountFormatter.format(totalSpent)
        val strEstimatedRefund = AmountFormatter.format(estimatedRefund)
        // hintText shows how many invoices parsed, which can be fewer than the number of non-blank
        // keys read.
        binding.hintText.text = getPaymentState().invoices.size.toString()
        // In the template "$${x}", the first dollar sign is a literal, so the formatted amount
        // gets a leading dollar sign.
        val strTotalSpentWithDollar: String = "$${strTotalSpent}"
        binding.statusText.text = strTotalSpentWithDollar
        val strEstimatedRefundWithDollar = "$${strEstimatedRefund}"
        binding.titleLabel.text = strEstimatedRefundWithDollar


        // The refund total formatted by AmountFormatter is compared, as text, with the
        // item-by-item GST worked out below. Both sides must render identically to count as a
        // match.
        val totalGST = AmountFormatter.format(estimatedRefund)
        var gst = 0.00
        // For example, one item paying 110.0 adds 110/11 = 10.0. If its goods type code is N, it
        // adds 10.0 + 15.95 = 25.95 instead.
        for (gi in invoiceSummaries) {
            if (gi is InvoiceDetailsItem) {
                val invoice = gi.invoice
                for (j in invoice.items) {
                    if (j.goodsType.code == "N") {
                        /* Goods type N adds a further 14.5% to the GST share */
                        gst += (j.amountPaid / 11) + (j.amountPaid * 0.145)
                    } else /* GST share only */ {
                        gst += (j.amountPaid / 11)
                    }
                }
            }
        }

        // HALF_DOWN rounds an exact half toward zero: 0.125 formats as "0.12", while 0.126 formats
        // as "0.13".
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.HALF_DOWN
        val gstFormatted = df.format(gst)

        // rowSeven appears and gets its click listener only when the two strings differ. Otherwise
        // it stays hidden, as it was set at the start.
        if (totalGST != gstFormatted) {
            binding.rowSeven.visibility = View.VISIBLE
            binding.rowSeven.setOnClickListener(PaymentDetailsClickListener(this, 3))
        } else {
            binding.rowSeven.visibility = View.GONE
        }


        // Focus change listeners for the form fields
        binding.editField2.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            5
        )
        binding.editField1.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            6
        )
        binding.editField3.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            7
        )
        binding.editField10.onFocusChangeListener =
            PaymentDetailsFocusListener(this, 8)
        binding.editField9.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            9
        )
        // Index 0 on the country field is the same listener setup that setupInputs builds for
        // drop-down picks.
        binding.autoCompleteField.onFocusChangeListener =
            PaymentDetailsFocusListener(this, 0)
        binding.editField4.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            1
        )
        binding.editField6.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            2
        )
        binding.editField7.onFocusChangeListener =
            PaymentDetailsFocusListener(this, 3)
        binding.editField8.onFocusChangeListener = PaymentDetailsFocusListener(
            this,
            4
        )


        // Must follow the restore above, so the labels describe the restored selection.
        updateSelectionLabels()
        // Taken after loadSavedPaymentDetails has filled the fields, so restored values left
        // unchanged match the current input.
        this.originalInput = collectInputs()
        initialiseBaseFragment()

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            WindowInsetsListener(2, binding.divider)
        )
    }

    // Return a list of values depending on the payment method selected
    // Account name will belong to those with type Bank Account
    // Currency selection will be populated if type cheque is selected
    override fun collectInputs(): List<String> {
        // Uses the same precedence as onSaveInstanceState: credit card first, then bank account,
        // then cheque.
        val selectedMethod: String =
            when {
                getPaymentState().isPrimaryVisible -> "Credit card"
                getPaymentState().isSpinnerEnabled -> "Australian bank account"
                getPaymentState().isAmountVisible -> "Cheque"
                else -> {
                    ""
                }
            }

        // For example, a bank account gives ["Australian bank account", name, BSB, number], read
        // from editField1, editField3 and editField2.
        if (selectedMethod == "Australian bank account") {
            return listOf(
                selectedMethod,
                binding.editField1.text.toString(),
                binding.editField3.text.toString(),
                binding.editField2.text.toString()
            )
        } else if (selectedMethod == "Cheque") {
            // selectedItem.toString() is the currency name or the placeholder text, not a currency
            // code.
            val currencySelection = binding.spinnerTwo.selectedItem.toString()
            val familyNameValue = binding.editField9.text.toString()
            val givenNameValue = binding.editField10.text.toString()
            val countryValue = binding.autoCompleteField.text.toString()
            val addressValue = binding.editField4.text.toString()
            val address2Value = binding.editField5.text.toString()
            val city = binding.editField6.text.toString()

            // The state comes from the spinner only when the country text exactly equals the
            // Australia string. Otherwise it comes from the free-text field, so only one of the
            // two is recorded.
            val stateValue: String = if (countryValue == resources.getString(R.string.australia)) {
                binding.spinner.selectedItem.toString()
            } else {
                binding.editField8.text.toString()
            }

            val postcodeValue = binding.editField7.text.toString()
            // A cheque gives ten entries, a bank account four, and credit card or no selection
            // one. Lists from different methods therefore never compare equal.
            return listOf(
                selectedMethod,
                currencySelection,
                familyNameValue,
                givenNameValue,
                countryValue,
                addressValue,
                address2Value,
                city,
                stateValue,
                postcodeValue
            )

        } else
        // Credit card or no selection: only the method itself
        {
            return listOf(selectedMethod)
        }
    }


    override fun getActionTaken(): String {
        return saveStatus
    }

    override fun getOriginalInput(): List<String> {
        return originalInput
    }

    /**
     * Saves according to whichever flag is set, checked as credit card, then cheque, then bank
     * account. A success stores the method, shows a snackbar, sets saveStatus and goes back. A
     * failure shows a dialog and keeps the screen as it is.
     */
    fun savePaymentDetails() {

        // Save payment preference for Credit Card

        if (getPaymentState().isPrimaryVisible) {

            // The string passed here is one of the three that onViewCreated compares when it
            // restores the method, so it must match them exactly.
            getPaymentState().savePaymentMethod(
                requireContext(),
                "Credit card"
            )

            // Show a snack bar with a success message
            val creditCardSavedMessage = resources.getString(R.string.payment_details_saved)
            showSnackbar(creditCardSavedMessage)
            saveStatus = "save"
            // Back is dispatched after saveStatus is set, so getActionTaken already reports "save"
            // when the screen is left.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Save payment preference for Cheque

        else if (getPaymentState().isAmountVisible) {

            // Every check below runs even after one has failed, so each bad field shows its own
            // error. Only the first scrollToView call of a submission actually scrolls.
            var valid = true

            // The placeholder is the last entry of currencyNames, so a match means no currency was
            // chosen. This check runs first, so its scroll takes priority over the later fields.
            if (currencySpinner.selectedItem.toString() == getPaymentState().currencyNames.last()) {
                binding.inputLayout9.error = getString(R.string.invalid_currency)
                accessibilityStateDescriber.announce(
                    binding.editField12,
                    getString(R.string.invalid_currency)
                )
                scrollToView(binding.editField12)
                valid = false
            }
            if (valid) {
                AccessibilityStateDescriber.focusView(binding.editField12)
            }

            // validateCountry must run before the postcode and state checks. It sets isAustralian
            // and rewrites the country text to the listed spelling, and both later checks depend
            // on those.
            if (!validateCountry()) {
                valid = false
            }

            if (!validateGivenName()) {
                valid = false
            }

            if (!validateFamilyName()) {
                valid = false
            }

            if (!validateChequeAddress()) {
                valid = false
            }

            if (!validateChequeCity()) {
                valid = false
            }

            if (!validatePostcode()) {
                valid = false
            }

            if (!validateState()) {
                valid = false
            }

            // On failure nothing is stored. The dialog's OK button uses NoOpClickListener and
            // simply closes it.
            if (!valid) {

                val alertBuilder = MaterialAlertDialogBuilder(requireContext())
                val alertTitle = requireContext().resources.getString(R.string.unable_to_save_title)
                val alertMessage =
                    requireContext().resources.getString(R.string.unable_to_save_message)

                with(alertBuilder)
                {
                    setTitle(alertTitle)
                    setMessage(alertMessage)
                    setIcon(R.drawable.ic_baseline_error_24)
                    setPositiveButton(
                        requireContext().resources.getString(R.string.ok),
                        NoOpClickListener()
                    )
                }

                alertBuilder.create().show()

            } else {
                getPaymentState().savePaymentMethod(
                    requireContext(),
                    "Cheque"
                )
                // The placeholder was rejected above, so the selected position lies before it.
                // Positions before the placeholder line up one-to-one with currencies.
                val currency = getPaymentState().currencies[binding.spinnerTwo.selectedItemPosition]
                val familyName = binding.editField9.text.toString()
                val givenName = binding.editField10.text.toString()

                // Find the selected country
                val port = getPaymentState().countries.filter {
                    it.name == binding.autoCompleteField.text.toString()
                }[0]

                // For Australia the state is taken from the spinner. This
                // setAustraliaSelected(true) repeats what validateCountry already did.
                if (port.name == resources.getString(R.string.australia)) {
                    setAustraliaSelected(true)
                }

                val address = binding.editField4.text.toString()
                val address2 = binding.editField5.text.toString()
                val city = binding.editField6.text.toString()
                var state = binding.editField8.text.toString()

                if (port.name == resources.getString(R.string.australia)) {
                    state = binding.spinner.selectedItem.toString()
                }
                val postcode = binding.editField7.text.toString()

                // Build the cheque details
                val cheque = Cheque(
                    currency,
                    familyName,
                    givenName,
                    port,
                    address,
                    address2,
                    city,
                    state,
                    postcode
                )

                // Stores the cheque JSON in the encrypted session
                val chequeJson = JsonSerializer().toJson(cheque)
                val encryptedSession = getPaymentState().encryptedSession
                encryptedSession.put(
                    chequeJson,
                    requireContext().resources.getString(R.string.cheque_key)
                )
                encryptedSession.save()

                // Show a snack bar with a success message
                val chequeSavedMessage =
                    resources.getString(R.string.payment_details_saved)
                showSnackbar(chequeSavedMessage)
                saveStatus = "save"
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // Save payment preference for Australian Bank Account

        else if (getPaymentState().isSpinnerEnabled) {


            // Checked in the order account name, BSB, account number, which is also their order of
            // priority for the single scroll.
            val alertBuilder = MaterialAlertDialogBuilder(requireContext())
            var valid = true

            if (!validateAccountName()) {
                valid = false
            }
            if (!validateBsbNumber()) {
                valid = false
            }
            if (!validateAccountNumber()) {
                valid = false
            }
            if (!valid) {
                val alertTitle = requireContext().resources.getString(R.string.unable_to_save_title)
                val alertMessage =
                    requireContext().resources.getString(R.string.unable_to_save_message)

                with(alertBuilder)
                {
                    setTitle(alertTitle)
                    setMessage(alertMessage)
                    setIcon(R.drawable.ic_baseline_error_24)
                    setPositiveButton(
                        requireContext().resources.getString(R.string.ok),
                        NoOpClickListener()
                    )
                }

                alertBuilder.create().show()
            } else {

                getPaymentState().savePaymentMethod(
                    requireContext(),
                    "Australian bank account"
                )

                // Retrieve bank account details data
                val accountName = binding.editField1.text.toString()
                // editField2 holds the account number and editField3 the BSB.
                // collectInputs lists the BSB before the account number.
                val accountNumber = binding.editField2.text.toString()
                val bsbNumber = binding.editField3.text.toString()

                // Create a new bank account object using data
                val bankAccount =
                    BankAccount(accountName, accountNumber, bsbNumber)

                // Stores the bank account JSON in the encrypted session
                val bankAccountJson = JsonSerializer().toJson(bankAccount)
                val encryptedSession = getPaymentState().encryptedSession
                encryptedSession.put(
                    bankAccountJson,
                    requireContext().resources.getString(R.string.bank_account_key)
                )
                encryptedSession.save()

                // Show a snack bar with a success message
                val bankAccountSavedMessage =
                    resources.getString(R.string.payment_details_saved)
                showSnackbar(bankAccountSavedMessage)
                saveStatus = "save"
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        } else {

            // Reached when no flag is set. A warning dialog asks for a method and nothing is
            // stored.
            val alertTitle = resources.getString(R.string.select_payment_title)
            val alertMessage = resources.getString(R.string.select_payment_message)
            val alertBuilder = MaterialAlertDialogBuilder(requireContext())

            with(alertBuilder)
            {
                setTitle(alertTitle)
                setMessage(alertMessage)
                setIcon(R.drawable.ic_baseline_warning_24)
                setPositiveButton(
                    requireContext().resources.getString(R.string.ok),
                    NoOpClickListener()
                )
            }

            alertBuilder.create().show()
        }
    }

    /**
     * The one accessor every method here uses for the view model. Its first call creates the view
     * model through the lazy delegate.
     */
    fun getPaymentState(): PaymentDetailsViewModel {
        return paymentStateModel
    }

    /**
     * Normalises the name, writes it back, then fails if it is blank. For example, "  Jo   Smith "
     * becomes "Jo Smith". A failure sets inputLayout1's error, announces it and requests a scroll.
     * A success calls focusView and never clears an earlier error on inputLayout1.
     */
    fun validateAccountName(): Boolean {

        val editFieldAcctName: TextInputEditText = binding.editField1
        val str = editFieldAcctName.text.toString().trim()
        // \\s+ collapses every run of whitespace, tabs and newlines included, into one space. trim
        // runs first, so the ends end up with none.
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldAcctName.setText(matcher.replaceAll(" "))

        var valid = true

        if (editFieldAcctName.text.toString().isBlank()) {
            binding.inputLayout1.error =
                editFieldAcctName.resources.getString(R.string.account_name_prompt)
            accessibilityStateDescriber.announce(
                editFieldAcctName,
                editFieldAcctName.resources.getString(R.string.account_name_prompt)
            )
            scrollToView(editFieldAcctName)
            valid = false
        }

        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldAcctName)
        }

        return true
    }

    /**
     * Blank is checked first, so the length branch only ever sees 10 or more characters. Only
     * length is tested and spaces count: "12 345" passes with length 6, while "1234567890" fails
     * with invalid_account_number.
     */
    fun validateAccountNumber(): Boolean {
        val editFieldAccountNumber = binding.editField2
        val str = editFieldAccountNumber.text.toString().trim()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldAccountNumber.setText(matcher.replaceAll(" "))

        var valid = true

        when {
            editFieldAccountNumber.text.toString().isBlank() -> {
                binding.inputLayout2.error =
                    editFieldAccountNumber.resources.getString(R.string.account_number_prompt)
                accessibilityStateDescriber.announce(
                    editFieldAccountNumber,
                    getString(R.string.account_number_prompt)
                )
                scrollToView(editFieldAccountNumber)
                valid = false
            }
            (editFieldAccountNumber.text.toString().length !in 1..9) -> {
                binding.inputLayout2.error =
                    editFieldAccountNumber.resources.getString(R.string.invalid_account_number)
                scrollToView(editFieldAccountNumber)
                accessibilityStateDescriber.announce(
                    editFieldAccountNumber,
                    getString(R.string.invalid_account_number)
                )
                valid = false
            }
        }

        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldAccountNumber)
        }

        return true
    }

    /**
     * The first address line is required. Blank sets inputLayout5's error and announces it;
     * otherwise the error is cleared. Unlike most validators here, it neither scrolls nor calls
     * focusView.
     */
    fun validateChequeAddress(): Boolean {
        val editFieldAddress = binding.editField4
        val str = editFieldAddress.text.toString().trim()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldAddress.setText(matcher.replaceAll(" "))

        var valid = true

        if (editFieldAddress.text.toString().isBlank()) {
            binding.inputLayout5.error =
                editFieldAddress.resources.getString(R.string.cheque_address_prompt)
            accessibilityStateDescriber.announce(
                editFieldAddress,
                getString(R.string.cheque_address_prompt)
            )
            valid = false
        } else {
            binding.inputLayout5.error = null
        }
        return valid
    }

    /**
     * For example, "123 456" is 7 characters after collapsing and fails with bsb_six_digits, while
     * "123456" passes. Only the length is checked, not whether the characters are digits.
     */
    fun validateBsbNumber(): Boolean {
        val editFieldBsb = binding.editField3
        val str = editFieldBsb.text.toString().trim()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldBsb.setText(matcher.replaceAll(" "))

        var valid = true
        when {

            //Check bsb input is empty
            editFieldBsb.text.toString().isBlank() -> {
                binding.inputLayout4.error =
                    editFieldBsb.resources.getString(R.string.bsb_number_prompt)
                scrollToView(binding.editField3)
                accessibilityStateDescriber.announce(
                    editFieldBsb,
                    getString(R.string.bsb_number_prompt)
                )
                valid = false
            }

            // Check bsb input is 6 digits
            editFieldBsb.text.toString().length != 6 -> {
                binding.inputLayout4.error =
                    editFieldBsb.resources.getString(R.string.bsb_six_digits)
                scrollToView(binding.editField3)
                accessibilityStateDescriber.announce(
                    editFieldBsb,
                    getString(R.string.bsb_six_digits)
                )
                valid = false
            }
        }

        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldBsb)
        }

        return true
    }

    /**
     * The same blank check, for the city, writing to inputLayout6. It does not scroll, call
     * focusView or clear the error on success.
     */
    fun validateChequeCity(): Boolean {

        val editFieldCity = binding.editField6
        val str = editFieldCity.text.toString().trim()
        val pattern: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldCity.setText(matcher.replaceAll(" "))

        var valid = true

        if (editFieldCity.text.toString().isBlank()) {
            binding.inputLayout6.error =
                editFieldCity.resources.getString(R.string.cheque_city_prompt)
            accessibilityStateDescriber.announce(
                editFieldCity,
                getString(R.string.cheque_city_prompt)
            )
            valid = false
        }

        if (!valid) {
            return false
        }

        return true
    }

    /**
     * Matches the normalised text against countries, ignoring case, and takes the first match. On
     * success it rewrites the field to that country's listed name and sets isAustralian through
     * setAustraliaSelected. For example, "  new   zealand" becomes "new zealand", then shows the
     * listed spelling if a country of that name exists. It never scrolls.
     */
    fun validateCountry(): Boolean {
        val autoCompleteFieldCountry: AppCompatAutoCompleteTextView = binding.autoCompleteField
        val str: String = autoCompleteFieldCountry.text.toString().trim()
        val pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        autoCompleteFieldCountry.setText(matcher.replaceAll(" "))

        val portInput = binding.autoCompleteField.text.toString()
        // The filter runs after the rewrite above, so it sees the collapsed text.
        val ports = getPaymentState().countries.filter { it.name.equals(portInput, true) }

        if (portInput.isBlank()) {
            binding.inputLayout8.error = getString(R.string.country_not_found)
            println("#### Country input is blank")
            accessibilityStateDescriber.announce(
                binding.autoCompleteField,
                getString(R.string.country_not_found)
            )
            return false
        }

        else if (ports.isEmpty()) {
            binding.inputLayout8.error = getString(R.string.country_not_found)
            println("#### Country not found")
            accessibilityStateDescriber.announce(
                binding.autoCompleteField,
                getString(R.string.country_not_found)
            )
            return false
        } else {
            val port = ports[0]
            if (port.name.equals(resources.getString(R.string.australia), true)) {
                setAustraliaSelected(true)
                println("#### Country is Australia")
                binding.inputLayout8.error = null
                binding.autoCompleteField.setText(resources.getString(R.string.australia))
                // The free-text state is cleared when Australia is chosen, since from then on the
                // spinner supplies the state.
                binding.editField8.setText("")
                AccessibilityStateDescriber.focusView(binding.autoCompleteField)
            } else {
                val countryName = port.name
                binding.autoCompleteField.setText(countryName)
                println("#### Country is not Australia")
                binding.inputLayout8.error = null
                setAustraliaSelected(false)
                AccessibilityStateDescriber.focusView(binding.autoCompleteField)
            }

        }

        return true
    }

    /**
     * Same normalise-then-blank pattern as validateAccountName, writing to inputLayout10.
     */
    fun validateFamilyName(): Boolean {
        val editFieldFamilyName = binding.editField9
        val str: String = editFieldFamilyName.text.toString().trim()
        val pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldFamilyName.setText(matcher.replaceAll(" "))

        var valid = true

        if (editFieldFamilyName.text.toString().isBlank()) {
            binding.inputLayout10.error =
                editFieldFamilyName.resources.getString(R.string.family_name_prompt)
            accessibilityStateDescriber.announce(
                editFieldFamilyName,
                getString(R.string.family_name_prompt)
            )
            scrollToView(editFieldFamilyName)
            valid = false
        }
        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldFamilyName)
        }

        return true
    }

    /**
     * Same pattern again, writing to inputLayout11. Here the scroll request comes before the
     * announcement.
     */
    fun validateGivenName(): Boolean {
        val editFieldGivenName = binding.editField10
        val str: String = editFieldGivenName.text.toString().trim()
        val pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldGivenName.setText(matcher.replaceAll(" "))

        var valid = true

        if (editFieldGivenName.text.toString().isBlank()) {
            binding.inputLayout11.error =
                editFieldGivenName.resources.getString(R.string.given_name_prompt)
            scrollToView(editFieldGivenName)
            accessibilityStateDescriber.announce(
                editFieldGivenName,
                getString(R.string.given_name_prompt)
            )
            valid = false
        }

        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldGivenName)
        }

        return true
    }

    /**
     * For Australia, "20 00" is 5 characters after collapsing and fails with aus_postcode_prompt,
     * while "2000" passes. Only the length is checked.
     */
    fun validatePostcode(): Boolean {

        // Only Australian postcodes are required and must have 4 characters
        val editFieldPostcode: TextInputEditText = binding.editField7
        val str: String = editFieldPostcode.text.toString().trim()
        val pattern = Pattern.compile("\\s+")
        val matcher: Matcher = pattern.matcher(str)

        editFieldPostcode.setText(matcher.replaceAll(" "))

        var valid: Boolean

        // isAustralian comes from setAustraliaSelected, so the result depends on validateCountry
        // having run earlier in the same save.
        if (getPaymentState().isAustralian) {

            valid = true

            when {

                editFieldPostcode.text.toString().isBlank() -> {
                    binding.inputLayout12.error =
                        editFieldPostcode.resources.getString(R.string.postcode_empty_prompt)
                    accessibilityStateDescriber.announce(
                        editFieldPostcode,
                        getString(R.string.postcode_empty_prompt)
                    )
                    scrollToView(editFieldPostcode)
                    valid = false
                }

                editFieldPostcode.text.toString().length != 4 -> {
                    binding.inputLayout12.error =
                        editFieldPostcode.resources.getString(R.string.aus_postcode_prompt)
                    accessibilityStateDescriber.announce(
                        editFieldPostcode,
                        getString(R.string.aus_postcode_prompt)
                    )
                    scrollToView(editFieldPostcode)
                    valid = false
                }

            }
        } else {
            // Outside Australia the postcode is optional: it is always valid, and any earlier
            // error is cleared.
            valid = true
            binding.inputLayout12.error = null
        }

        if (!valid) {
            return false
        } else {
            AccessibilityStateDescriber.focusView(editFieldPostcode)
        }

        return true
    }


    /**
     * Compares exactly with the Australia string. In savePaymentDetails, validateCountry has
     * already rewritten a case-insensitive match to that exact spelling.
     */
    fun validateState(): Boolean {
        if (binding.autoCompleteField.text.toString() == resources.getString(R.string.australia)) {
            var valid = true
            // Starting from the placeholder means a spinner with no selection counts as no state
            // chosen. Its selectedItem.toString() throws the NullPointerException caught below.
            var lastState = getPaymentState().stateNames.last()
            try {
                lastState = binding.spinner.selectedItem.toString()
            } catch (e: NullPointerException) {
                // intentionally blank to avoid exception
            }
            // The country test repeats the outer one, so only the state comparison decides here.
            if (
                (binding.autoCompleteField.text.toString() == resources.getString(R.string.australia))
                && (lastState == getPaymentState().stateNames.last())
            ) {
                try {
                    // The error goes on inputLayout3, the spinner layout that setAustraliaSelected
                    // shows for Australia, while the announcement is made on editField8.
                    binding.inputLayout3.error = getString(R.string.cheque_state_prompt)
                    accessibilityStateDescriber.announce(
                        binding.editField8, getString(
                            R.string.cheque_state_prompt
                        )
                    )
                } catch (n: NullPointerException) {
                    Log.d(TAG, "isValidStateInput: State error message could not be displayed")
                }
                scrollToView(binding.spinner)
                valid = false
            }
            if (valid) {
                AccessibilityStateDescriber.focusView(binding.editField8)
            }
            return valid
        } else {
            // A non-Australian state is optional: it is normalised and always accepted.
            val editFieldState: TextInputEditText = binding.editField8
            val str: String = editFieldState.text.toString().trim()
            val pattern = Pattern.compile("\\s+")
            val matcher: Matcher = pattern.matcher(str)

            editFieldState.setText(matcher.replaceAll(" "))
            return true
        }
    }

    /**
     * Fills the form from JSON stored under bank_account_key or cheque_key. Any method string
     * other than the bank account one is read as a cheque. Unparseable JSON is logged and leaves
     * the fields as they are, but the String cast runs outside the try.
     */
    fun loadSavedPaymentDetails(paymentMethod: String) {
        if (paymentMethod == "Australian bank account") {

            // Grab the saved bank account from the encrypted session
            val bankAccountKey =
                requireContext().resources.getString(R.string.bank_account_key)

            var getBankDetails: BankAccount?
            val savedBankInstance = getPaymentState().encryptedSession.get("", bankAccountKey)
            val castBankInstance = savedBankInstance as String
            try {
                getBankDetails =
                    JsonSerializer().fromJson(BankAccount::class.java, castBankInstance)
            } catch (e: Exception) {
                getBankDetails = null
                Log.d(
                    "AssetFileReader",
                    "readBankAccountDetails: Caught exception - unable to find Json in preference location"
                )
            }

            if (getBankDetails != null) {
                // Each field gets the value that savePaymentDetails read from it: BSB into
                // editField3, number into editField2, name into editField1.
                binding.editField3.setText(getBankDetails.bsb)
                binding.editField2.setText(getBankDetails.accountNumber)
                binding.editField1.setText(getBankDetails.accountName)
            }
        } else {

            // Grab the saved cheque from the encrypted session
            var getCheque: Cheque?
            val savedCheckInstance =
                getPaymentState().encryptedSession.get(
                    "",
                    requireContext().resources.getString(R.string.cheque_key)
                )
            val castChequeInstance = savedCheckInstance as String
            try {
                getCheque = JsonSerializer().fromJson(Cheque::class.java, castChequeInstance)
            } catch (e: Exception) {
                getCheque = null
                Log.d(
                    "AssetFileReader",
                    "readChequeDetails: Caught exception - unable to find Json in preference location"
                )
            }

            if (getCheque != null) {
                val currency = getCheque.currency
                // The saved currency code must be present in currencies, because filter(...)[0]
                // needs a match. Codes are compared rather than names, so the lookup does not
                // depend on the name text loaded for the current locale.
                val currencyIndex =
                    getPaymentState().currencies.indexOf(getPaymentState().currencies.filter { it.code == currency.code }[0])
                // The placeholder sits after every currency, so an index in currencies is also the
                // spinner position.
                currencySpinner.setSelection(currencyIndex)
                val state = getCheque.state

                // A state not in the list, such as another country's, keeps the placeholder.
                val stateIndex = getPaymentState().stateNames.indexOf(state)
                    .takeIf { it >= 0 } ?: (getPaymentState().stateNames.size - 1)
                // Set state from preferences
                binding.spinner.setSelection(stateIndex)

                val loadedFamilyName = getCheque.familyName
                val loadedGivenName = getCheque.givenName
                val loadedCountry = getCheque.country
                val loadedAddress = getCheque.address
                val loadedAddress2 = getCheque.address2
                val loadedCity = getCheque.city

                val loadedState = getCheque.state
                val loadedPostcode = getCheque.postcode

                binding.editField9.setText(loadedFamilyName)
                binding.editField10.setText(loadedGivenName)
                binding.editField4.setText(loadedAddress)
                binding.editField5.setText(loadedAddress2)
                binding.editField6.setText(loadedCity)
                binding.editField7.setText(loadedPostcode)
                // setText here notifies the ErrorClearingTextWatcher added in onViewCreated, just
                // as typing would.
                binding.autoCompleteField.setText(loadedCountry.name)

                // For Australia, the spinner is set again with indexOf and no placeholder
                // fallback. For other countries, isAustralian stays as onViewCreated left it,
                // false, and the state goes into the free-text field.
                if (loadedCountry.name == resources.getString(R.string.australia)) {
                    setAustraliaSelected(true)
                    binding.spinner.setSelection(getPaymentState().stateNames.indexOf(loadedState))
                } else {
                    binding.editField8.setText(loadedState)

                }
            }
        }
    }

    /** Picking a country from the drop-down checks it as leaving the country field does. */
    fun setupInputs() {
        binding.autoCompleteField.setOnItemClickListener { _, view, _, _ ->
            PaymentDetailsFocusListener(this, 0).onFocusChange(view, false)
        }
    }

    /**
     * Only the first call after the flag is set scrolls. Clearing it means later failing
     * validators in the same save leave the position alone. The target uses the view's x and y,
     * which Android measures relative to the view's parent.
     */
    fun scrollToView(view: View) {
        // Scrolls only while the submitted flag is set, then clears it
        if (getPaymentState().isSubmitted) {
            binding.scrollView.smoothScrollTo(view.x.toInt(), view.y.toInt())
            getPaymentState().isSubmitted = false
        }
    }

    /**
     * The snackbar is anchored to footerLayout and shown just before savePaymentDetails dispatches
     * back.
     */
    fun showSnackbar(message: String) {
        val parent: View = binding.footerLayout
        val snackbar = SnackbarBuilder.make(parent, message)
        snackbar.show()

    }

    fun setAustraliaSelected(selected: Boolean) {
        // The postcode check reads the same choice.
        getPaymentState().isAustralian = selected
        // Australia uses the state spinner, other countries a free-text state field
        if (selected) {
            // Choosing Australia makes the postcode and state labels required. The non-Australian
            // branch uses the optional wording. labelFive and labelThree always get the same text.
            binding.inputLayout7.visibility = View.GONE
            binding.inputLayout3.visibility = View.VISIBLE

            binding.labelFour.text = resources.getString(R.string.postal_zip)
            binding.labelFive.text = resources.getString(R.string.state)
            binding.labelThree.text = resources.getString(R.string.state)

        } else {
            binding.inputLayout7.visibility = View.VISIBLE
            binding.inputLayout3.visibility = View.GONE
            binding.labelFour.text = resources.getString(R.string.postal_zip_optional)
            binding.labelFive.text = resources.getString(R.string.state_optional)
            binding.labelThree.text = resources.getString(R.string.state_optional)

        }

    }

    // Hides the Bank Account section when visible is true; otherwise shows it and hides the other methods
    fun setBankAccountVisible(visible: Boolean) {
        // The other helpers are called with true, which runs only their hiding branch and doesn't
        // call back, so the mutual calls stop after one level. This helper never sets
        // isSpinnerEnabled itself; its callers do.
        when {
            !visible -> {
                binding.rowOne.visibility = View.VISIBLE
                binding.radioOne.isChecked = true
                setCreditCardVisible(true)
                getPaymentState().isPrimaryVisible = false

                setChequeVisible(true)
                getPaymentState().isAmountVisible = false

            }
            else -> {
                binding.rowOne.visibility = View.GONE
                binding.radioOne.isChecked = false
            }
        }
    }

    // Hides the Cheque section when visible is true; otherwise shows it and hides the other methods
    fun setChequeVisible(visible: Boolean) {

        // The cheque section spans two rows, rowThree and rowFour, which are shown and hidden
        // together with radioTwo.
        when {
            !visible -> {
                binding.rowThree.visibility = View.VISIBLE
                binding.rowFour.visibility = View.VISIBLE
                binding.radioTwo.isChecked = true
                setCreditCardVisible(true)
                getPaymentState().isPrimaryVisible = false
                setBankAccountVisible(true)
                getPaymentState().isSpinnerEnabled = false

            }
            else -> {
                binding.rowThree.visibility = View.GONE
                binding.rowFour.visibility = View.GONE
                binding.radioTwo.isChecked = false

            }
        }
    }

    // Hides the Credit Card section when visible is true; otherwise shows it and hides the other methods
    fun setCreditCardVisible(visible: Boolean) {
        // Showing credit card hides the other two sections and clears their flags. The caller then
        // sets isPrimaryVisible.
        when {

            // Shows the Credit Card information section
            !visible -> {
                binding.labelOne.visibility = View.VISIBLE
                binding.rowEight.visibility = View.VISIBLE
                binding.labelTwo.visibility = View.VISIBLE

                binding.radioThree.isChecked = true
                setBankAccountVisible(true)
                getPaymentState().isSpinnerEnabled = false
                setChequeVisible(true)
                getPaymentState().isAmountVisible = false
                // isValidated limits the BulletList.addBulletPoints call to once per view. onViewCreated resets the
                // flag, so reselecting credit card later in the same view does not repeat it.
                if (!getPaymentState().isValidated) {
                    BulletList.addBulletPoints(
                        requireContext(),
                        resources.getStringArray(R.array.valid_credit_cards_array),
                        binding.rowEight
                    )
                    // Set straight after the bullets are added, so any further call in the same
                    // view skips adding them.
                    getPaymentState().isValidated = true
                }
            }
            else -> {
                binding.labelOne.visibility = View.GONE
                binding.rowEight.visibility = View.GONE
                binding.labelTwo.visibility = View.GONE

                binding.radioThree.isChecked = false
            }

        }
    }

    /**
     * Each row's accessibility click label offers to select its method when the flag is clear, or
     * to deselect it when the flag is set. onViewCreated calls this once, after the restore.
     */
    fun updateSelectionLabels() {
        var contentDescriptionAction =
            if (!getPaymentState().isAmountVisible) {
                binding.rowFive.resources.getString(R.string.action_select_cheque)
            } else {
                binding.rowFive.resources.getString(R.string.action_deselect)
            }
        ViewCompat.setAccessibilityDelegate(
            binding.rowFive, ClickLabelDelegate(
                contentDescriptionAction
            ))


        contentDescriptionAction =
            if (!getPaymentState().isSpinnerEnabled) {
                binding.rowTwo.resources.getString(R.string.action_select_bank_account)
            } else {
                binding.rowTwo.resources.getString(R.string.action_deselect)
            }
        ViewCompat.setAccessibilityDelegate(
            binding.rowTwo, ClickLabelDelegate(
                contentDescriptionAction
            ))

        contentDescriptionAction =
            if (!getPaymentState().isPrimaryVisible) {
                binding.rowSix.resources.getString(R.string.action_select_credit)
            } else {
                binding.rowSix.resources.getString(R.string.action_deselect)
            }
        ViewCompat.setAccessibilityDelegate(
            binding.rowSix, ClickLabelDelegate(
                contentDescriptionAction
            ))
    }

}
