/*
 * Shows and saves a travel-details form with four inputs: passport issuing country, passport
 * number, a yes/no residency choice and a departure date. On view creation the country list is
 * loaded from a JSON asset into two index-aligned lists on the view model, any earlier saved
 * TravelDetails is read back from an encrypted session and applied to the fields, and a snapshot
 * of the inputs is kept. Saving checks every field, shows errors and spoken announcements for
 * failures, and only when all pass writes the details as JSON to the encrypted session and goes
 * back. The departure date also drives an error line for past or unparsable dates and an info line
 * for dates 60 or more days ahead.
 */
package au.gov.talviza.trs.ui.fragments.travel_details

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.travel_details.PassportCountry
import au.gov.talviza.trs.data.model.travel_details.TravelDetails

import accessibility.AccessibilityStateDescriber
import base.BaseFragment
import base.InvoiceFragmentContract
import ui.binding.TravelDetailsBinding
import dialogs.NoOpClickListener
import extensions.findFocusTarget
import extensions.setAccessibleHint
import focus.ErrorFocusListener
import app.payment.DispatchClickListener
import app.payment.ErrorClearingTextWatcher
import json.JsonSerializer
import app.measurement.EncryptedSession
import app.listeners.ActionClickListener
import app.listeners.DateSetListener
import app.listeners.FocusChangeListener
import traveldetails.FragmentClickListener
import app.listeners.GoodsTypeAdapter
import traveldetails.TravelDetailsViewModel
import accessibility.AccessibilityHeadings.markAsHeading
import common.AssetAndDateUtils
import accessibility.ClickLabelDelegate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class TravelDetailsFragment : BaseFragment(R.layout.fragment_travel_details),
    InvoiceFragmentContract {
    private val logTag = "TravelDetailsFragment"
    /**
     * Holds "" until a save succeeds, then "save"; getActionTaken returns it.
     */
    private var lastAction: String = ""

    /**
     * Created on first use and scoped to this fragment, so its lists and session outlive view
     * re-creation.
     */
    private val viewModel: TravelDetailsViewModel by lazy {
        ViewModelProvider(this)[TravelDetailsViewModel::class.java]
    }

    private var _binding: TravelDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * outside that window.
     */
    val binding get() = _binding!!
    /**
     * Set near the end of onViewCreated; getOriginalInput throws if called before that.
     */
    private lateinit var originalInput: List<String>

    lateinit var accessibilityStateDescriber: AccessibilityStateDescriber
    lateinit var passportCountrySpinner: Spinner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TravelDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy: ☠️☠️ Fragment destroyed")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The session must exist before the saved details are read further down and before
        // saveTravelDetails writes.
        viewModel.encryptedSession = EncryptedSession(requireContext(), 12)

        binding.travelDetailsDateInfo.visibility = View.GONE
        binding.residencyErrorLayout.visibility = View.GONE

        passportCountrySpinner = binding.countrySpinner

        accessibilityStateDescriber = AccessibilityStateDescriber(requireContext())

        // Fresh lists on each view creation, so re-creating the view does not append the countries
        // a second time.
        viewModel.passportNames = ArrayList()
        viewModel.passportCountries = ArrayList()

        val context = requireContext()
        val jsonPassport = AssetAndDateUtils.readJsonAsset(context, "passportCountries_en")
        if (jsonPassport != null) {
            val passportCountries = jsonPassport.getJSONArray("passportCountries")

            // An entry missing "code" or "name" throws before either list is touched, so it is
            // skipped in both and the two lists stay aligned by index.
            for (i in 0..<passportCountries.length()) {
                try {
                    val obj = passportCountries.getJSONObject(i)
                    val code = obj.getString("code")
                    val name = obj.getString("name")
                    val newCountry =
                        PassportCountry(
                            code,
                            name,
                        )

                    viewModel.passportNames.add(name)
                    viewModel.passportCountries.add(newCountry)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The placeholder goes only into the names list and always last, so names has one
            // entry more than countries and every real country has the same index in both lists.
            viewModel.passportNames.add(context.resources.getString(R.string.select))
        }
        val passportSpinnerAdapter =
            GoodsTypeAdapter(this, requireContext(), viewModel.passportNames, 0)

        passportSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        passportCountrySpinner.adapter = passportSpinnerAdapter
        // Starts on the placeholder; saveTravelDetails treats this last entry as "nothing chosen".
        passportCountrySpinner.setSelection(viewModel.passportNames.size - 1)
        // With no key listener the field can't be typed into; it only mirrors the spinner's
        // choice.
        binding.etSpinnerPassportCountry.keyListener = null
        binding.etSpinnerPassportCountry.setOnClickListener(DispatchClickListener(1, binding))

        // Focus landing on the mirror field is passed on to the spinner itself.
        binding.etSpinnerPassportCountry.setOnFocusChangeListener { _, focused ->
            if (focused) binding.countrySpinner.requestFocus()
        }

        binding.countrySpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    eventParent: AdapterView<*>,
                    view: View?,
                    pos: Int,
                    eventID: Long,
                ) {
                    // The picked country is shown in the field that stands for the spinner.
                    binding.etSpinnerPassportCountry.setText(eventParent.getItemAtPosition(pos).toString())
                }

                override fun onNothingSelected(eventParent: AdapterView<*>) {
                }
            }

        // One calendar instance is shared by the date listener and the click handler.
        val myCalendar = Calendar.getInstance()
        val dateListener = DateSetListener(myCalendar, this, 0)
        binding.tvDepartureDate.keyListener = null
        binding.tvDepartureDate.onFocusChangeListener =
            FocusChangeListener(
                this,
                1,
            )

        binding.tvDepartureDate.setOnClickListener(
            ActionClickListener(
                this,
                dateListener,
                myCalendar,
                0,
            ),
        )

        // Wires the save button's accessibility click label and click handler.
        statusChanged()

        initialiseBaseFragment()

        if (Build.VERSION.SDK_INT >= 28) {
            markAsHeading(binding.tvHeadingDeclareGoods)
        }

        val toolbar = binding.toolbar
        // Calls the interface's own implementation of the toolbar setup rather than any override
        // in the class chain.
        super<InvoiceFragmentContract>.setupToolbarWithNavController(toolbar, toolbar.findFocusTarget())
        toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        // Layout variants without the focusable content view fall back to the details layout
        val focusView: View =
            binding.focusableContentView
                ?: binding.travelDetailsLayout
        focusView.onFocusChangeListener =
            ErrorFocusListener(requireContext(), focusView)

        // The two residency buttons get separate handlers, told apart by the second argument.
        binding.noButtonAustralianResident.setOnClickListener(FragmentClickListener(this, 2))
        binding.yesButtonAustralianResident.setOnClickListener(FragmentClickListener(this, 3))

        val encryptedSession = viewModel.encryptedSession
        val travelDetailsKey = context.resources.getString(R.string.travel_details_key)
        // Any failure to turn the stored value into TravelDetails, including a missing value, is
        // caught below and leaves travelDetails null, so the form starts empty.
        val travelDetailsJson = encryptedSession.read("", travelDetailsKey) as String?
        viewModel.travelDetails =
            try {
                JsonSerializer().fromJson(TravelDetails::class.java, travelDetailsJson) as TravelDetails?
            } catch (e: Exception) {
                Log.d(
                    "AssetFileReader",
                    "readTravelDetails: Caught exception - unable to find Json in preference location",
                )
                null
            }

        if (viewModel.travelDetails != null) {
            // Matches on the saved country's display name, so it finds the entry in the names list
            // built above.
            val index =
                viewModel.passportNames.indexOf(viewModel.travelDetails?.passportCountry?.name)
            passportCountrySpinner.setSelection(index)
            // Hidden first, then shown again only for the "Y" case below.
            binding.travelDetailsResidencyInfo.visibility = View.GONE
            if (viewModel.travelDetails?.australianResident == "Y") {
                binding.yesButtonAustralianResident.isChecked = true
                // callOnClick runs the button's click listener as a tap would, after isChecked has
                // already set the visual state; any value other than "Y" or "N" leaves both
                // buttons unchecked.
                binding.yesButtonAustralianResident.callOnClick()
                binding.travelDetailsResidencyInfo.visibility = View.VISIBLE
            } else if (viewModel.travelDetails?.australianResident == "N") {
                binding.noButtonAustralianResident.isChecked = true
                binding.noButtonAustralianResident.callOnClick()
            }

            binding.etPassportNumber.setText(viewModel.travelDetails?.passportNo)
            binding.tvDepartureDate.setText(viewModel.travelDetails?.departureDate)
            updateDateErrorVisibility()
        }

        setDepartureDateHint()

        binding.etPassportNumber.addTextChangedListener(
            ErrorClearingTextWatcher(
                1,
                binding.inputLayoutPassport,
            ),
        )

        updateResidencyInfoVisibility()

        binding.etPassportNumber.onFocusChangeListener =
            FocusChangeListener(
                this,
                0,
            )

        // Taken after restored values are applied, so the snapshot holds the loaded state rather
        // than blank fields.
        originalInput = collectInputs()

        updateDateErrorVisibility()

        // Sizes topInsetView to the status bar's top inset and returns the insets unconsumed so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { container: View, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val params = binding.topInsetView.layoutParams
            params.height = topInset
            binding.topInsetView.layoutParams = params
            insets
        }
    }

    /**
     * Order is country, passport number, residency code, departure date; the same order is used
     * for the snapshot in originalInput.
     */
    override fun collectInputs(): List<String> {
        var selectedCountry = ""
        try {
            // selectedItem is null when the spinner has no items, which the catch turns into an
            // empty country.
            selectedCountry = passportCountrySpinner.selectedItem.toString()
        } catch (e: NullPointerException) {
        }

        return listOf(
            selectedCountry,
            binding.etPassportNumber.text.toString(),
            viewModel.australianResident,
            binding.tvDepartureDate.text.toString(),
        )
    }

    override fun getActionTaken(): String = lastAction

    override fun getOriginalInput(): List<String> = originalInput

    /**
     * Runs every check even after one fails, so all invalid fields show their errors at once; only
     * a fully valid form is written.
     */
    fun saveTravelDetails() {
        var isValid = true
        // The last names entry is the placeholder added in onViewCreated, so selecting it means no
        // country was chosen.
        if (passportCountrySpinner.selectedItem ==
            viewModel.passportNames[viewModel.passportNames.size - 1]
        ) {
            binding.inputLayoutIssuingCountrySpinner.error = getString(R.string.passport_issuing_country_required)
            accessibilityStateDescriber.announce(
                binding.etSpinnerPassportCountry,
                getString(R.string.passport_issuing_country_required),
            )
            isValid = false
        } else {
            binding.inputLayoutIssuingCountrySpinner.error = null
        }
        // Clears the spoken error for the country field only when nothing has failed so far.
        if (isValid) {
            AccessibilityStateDescriber.clearErrorDescription(
                binding.etSpinnerPassportCountry,
            )
        }
        // validatePassportNumber is always evaluated here, even when isValid is already false, so
        // its error and its whitespace clean-up happen on every save.
        isValid = isValid.and(validatePassportNumber())

        if (viewModel.australianResident.isBlank()) {
            binding.residencyErrorLayout.visibility = View.VISIBLE
            isValid = false
        }

        if (binding.tvDepartureDate.text.toString().isEmpty()) {
            binding.inputLayoutDepartureDate.error =
                resources.getString(R.string.departure_date_prompt)
            accessibilityStateDescriber.announce(
                binding.tvDepartureDate,
                getString(R.string.departure_date_prompt),
            )
            isValid = false
        }

        // Unlike the country check, this depends on every earlier check, so a failing passport or
        // residency leaves the date's error description in place.
        if (isValid) {
            AccessibilityStateDescriber.clearErrorDescription(
                binding.tvDepartureDate,
            )
        }

        if (isValid) {
            // Safe to index countries with the spinner position because the placeholder was ruled
            // out above and real countries share indexes across both lists.
            val passportCountry =
                viewModel.passportCountries[passportCountrySpinner.selectedItemPosition]
            val travelDetails =
                TravelDetails(
                    binding.etPassportNumber.text.toString(),
                    passportCountry,
                    viewModel.australianResident,
                    binding.tvDepartureDate.text.toString(),
                )

            val context = requireContext()
            val travelDetailsJson = JsonSerializer().toJson(travelDetails)
            viewModel.encryptedSession.write(
                travelDetailsJson,
                context.resources.getString(R.string.travel_details_key),
            )
            // commit follows write; the details are written under the key from
            // R.string.travel_details_key, the same key onViewCreated reads from.
            viewModel.encryptedSession.commit()

            lastAction = "save"

            // Leaves the screen only after the write and commit have run.
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            val context = requireContext()
            // The dialog's button does nothing beyond dismissing, leaving the form as it is for
            // correction.
            AlertDialog.Builder(context)
                .apply {
                    setTitle(context.resources.getString(R.string.unable_to_save_title))
                    setMessage(context.resources.getString(R.string.unable_to_save_message))
                    setIcon(R.drawable.ic_baseline_error_24)
                    setPositiveButton(context.resources.getString(R.string.ok), NoOpClickListener())
                }.create().show()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun updateDateErrorVisibility() {
        val departureDate = binding.tvDepartureDate.text.toString()

        if (departureDate.isBlank()) {
            binding.travelDetailsDateInfo.visibility = View.GONE
            binding.travelDetailsDateError.visibility = View.GONE
            return
        }

        // Check whether the date is in the past by parsing and comparing
        // times. Today is not in the past; an unparsable date is.
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Starts true, so a parse failure leaves it true and the error is shown.
        var isInPast = true
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll
            // over into the next month instead of failing.
            val currentDate = formatter.parse(departureDate)
            val firstCalendar = Calendar.getInstance()
            firstCalendar.time = currentDate
            // Today counts as not past. Otherwise a date is past unless it is after the current
            // instant.
            isInPast =
                if (firstCalendar[Calendar.DAY_OF_YEAR] ==
                    Calendar.getInstance()[Calendar.DAY_OF_YEAR] &&
                    firstCalendar[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]
                ) {
                    false
                } else {
                    !currentDate.after(Calendar.getInstance().time)
                }
        } catch (_: Exception) {
        }

        // Returning here means the second block below only ever sees dates that parsed and are
        // today or later.
        if (isInPast) {
            binding.travelDetailsDateInfo.visibility = View.GONE
            binding.travelDetailsDateError.visibility = View.VISIBLE
            return
        }
        binding.travelDetailsDateError.visibility = View.GONE

        // Default to valid
        var warning = true

        // Check whether the date is within the next 60 days by parsing
        // and comparing times.
        val formatter2: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val calendar2 = Calendar.getInstance()
        // Starts at the current instant, so after its year and day are moved it keeps today's time
        // of day.
        val dateToCompare = Calendar.getInstance()
        var breakL = false
        try {
            val currentDate2 = formatter2.parse(departureDate) as Date
            calendar2.time = currentDate2
            val message = "#### Provided date time set as ${calendar2.time}"
            println(message)
            // Marks 60 days ahead. For example, day 320 + 60 = 380, which wraps to day 15 of next
            // year (day 14 after a leap year's 366 days).
            val dayToCompare = Calendar.getInstance()[Calendar.DAY_OF_YEAR] + 60
            var yearToCompare = Calendar.getInstance()[Calendar.YEAR]
            var dayYearToCompare = dayToCompare
            val daysInYear = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR)
            if (dayYearToCompare >= daysInYear) {
                dayYearToCompare -= daysInYear
                yearToCompare++
            }
            dateToCompare[Calendar.YEAR] = yearToCompare
            dateToCompare[Calendar.DAY_OF_YEAR] = dayYearToCompare

            // Today leaves warning true, so the info line stays hidden.
            if (calendar2[Calendar.DAY_OF_YEAR] == Calendar.getInstance()[Calendar.DAY_OF_YEAR] &&
                calendar2[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]
            ) { // It is today
                breakL = true
            } else if (!calendar2.time.before(Calendar.getInstance().time)) {
                println("#### provided date = ${calendar2.time}")
                println("#### comparison date = ${dateToCompare.time}")
                // For example with today as day 100, the mark is day 160: a departure on day 150
                // is before it, warning stays true and the info is hidden; day 170 is not before
                // it, warning becomes false and the info is shown.
                warning = calendar2.time.before(dateToCompare.time)
                breakL = true
            } else {
                println("#### Provided date time set as ${calendar2.time}")
                println("#### day of year is in the past")
            }
        } catch (_: Exception) {
        }

        // breakL is false only when neither branch above matched or parsing threw, and then the
        // info line is shown.
        if (!breakL) {
            warning = false
        }

        if (warning) {
            binding.travelDetailsDateInfo.visibility = View.GONE
        } else {
            binding.travelDetailsDateError.visibility = View.GONE
            binding.travelDetailsDateInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors the residency code into the info line: visible only for "Y".
     */
    private fun updateResidencyInfoVisibility() {
        if (viewModel.australianResident == "Y") {
            binding.travelDetailsResidencyInfo.visibility = View.VISIBLE
        } else {
            binding.travelDetailsResidencyInfo.visibility = View.GONE
        }
    }

    /**
     * Rewrites the field with its cleaned text before checking, so the user sees the normalised
     * value.
     */
    fun validatePassportNumber(): Boolean {
        var isValid = true
        val passport = binding.etPassportNumber
        val inputPpn = passport.text.toString().trim()

        val p = Pattern.compile("\\s+")
        // Trimming first and then collapsing runs of whitespace turns "  AB   12 " into "AB 12",
        // which is 5 characters.
        val collapsed: String = p.matcher(inputPpn).replaceAll(" ")
        passport.setText(collapsed)

        // Accepts 1 to 20 characters after clean-up, so a field holding only spaces becomes empty
        // and fails.
        if (passport.text.toString().length !in 1..20) {
            binding.inputLayoutPassport.error = resources.getString(R.string.passport_number_prompt)
            accessibilityStateDescriber.announce(passport, getString(R.string.passport_number_prompt))
            isValid = false
        }
        if (isValid) {
            AccessibilityStateDescriber.clearErrorDescription(
                binding.etPassportNumber,
            )
        }
        return isValid
    }

    /**
     * Any change of choice hides the residency error raised by saveTravelDetails; views other than
     * the two residency buttons are ignored.
     */
    fun onResidencyChanged(view: View) {
        binding.residencyErrorLayout.visibility = View.GONE
        if (view is RadioButton) {
            when {
                view == binding.yesButtonAustralianResident -> {
                    // "Y" and "N" are the codes saved in TravelDetails and matched when the form
                    // is restored.
                    viewModel.australianResident = "Y"
                    binding.travelDetailsResidencyInfo.visibility = View.VISIBLE
                }

                view == binding.noButtonAustralianResident -> {
                    viewModel.australianResident = "N"
                    binding.travelDetailsResidencyInfo.visibility = View.GONE
                }
            }
        }
    }

    private fun statusChanged() {
        binding.travelDetailsSaveButton.run {
            val description = resources.getString(R.string.action_save_travel_details)
            ViewCompat.setAccessibilityDelegate(this, ClickLabelDelegate(description))

            // Uses the fragment, not the button, as the listener's target.
            setOnClickListener(FragmentClickListener(this@TravelDetailsFragment, 1))
        }
    }

    /**
     * Any exception while setting the hint is swallowed, so a failure here never stops the view
     * from being set up.
     */
    private fun setDepartureDateHint() {
        try {
            binding.tvDepartureDate.setAccessibleHint(resources.getString(R.string.departure_date))
        } catch (e: Exception) {
        }
    }
}
