/*
 * Writes a date chosen in a DatePickerDialog into the calendar it was given and into a form field,
 * then runs that screen's date check.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment
import au.gov.talviza.trs.ui.fragments.travel_details.TravelDetailsFragment
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Takes the date picked in the date picker into the screen's date field as dd/MM/yyyy and checks
 * it. Kind 0: the travel details' departure date. Kind 1: the invoice date, which is also kept in
 * the current invoice, as the add-invoice screen reads it back from there when it resumes.
 */
class DateSetListener(
    val calendar: Calendar,
    val fragment: Fragment,
    val kind: Int
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months count from 0, as Calendar.MONTH does, so month 2 is March and is
        // written as 03 below. The caller's calendar keeps the picked day afterwards.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The pattern pads day and month to two digits, so the fifth day of month index 0 becomes
        // 05/01 followed by the four-digit year.
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
        when (kind) {
            0 -> {
                val travelDetailsFragment = fragment as TravelDetailsFragment
                travelDetailsFragment.binding.tvDepartureDate.setText(date)
                travelDetailsFragment.updateDateErrorVisibility()
            }
            else -> {
                // Any kind other than 0 is treated as the add-invoice screen, and the cast throws
                // if the fragment is not one.
                val addInvoiceFragment = fragment as AddInvoiceFragment
                addInvoiceFragment.binding.tvInvoiceDate.setText(date)
                // With no current invoice, the ?. call skips the model and only the field changes.
                addInvoiceFragment.invoiceViewModel.currentInvoice?.invoiceDate = date
                addInvoiceFragment.validateInvoiceDate()
            }
        }
    }
}
