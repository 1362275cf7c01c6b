/*
 * Loads saved invoices and travel details from encrypted storage and decides whether the invoice
 * section still needs attention and whether departure is still ahead. loadTravelDetails fills
 * departureDate, which checkInvoices needs before it checks dates or refunds; without it
 * checkInvoices returns false. invoices is lateinit and is filled only by checkInvoices, so
 * saveInvoiceKeys throws until checkInvoices has run.
 */
package app.claims

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import au.gov.talviza.trs.R
import au.gov.talviza.trs.data.model.invoice.Invoice
import au.gov.talviza.trs.data.model.travel_details.TravelDetails
import app.measurement.EncryptedSession
import common.AssetAndDateUtils
import summaryitems.InvoiceSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import summaryitems.AbnHeaderItem
import summaryitems.AbnSummaryItem
import json.JsonSerializer

class InvoiceViewModel : ViewModel() {
    lateinit var encryptedSession: EncryptedSession
    lateinit var invoices: ArrayList<Invoice>
    var departureDate: String = ""

    /**
     * Removes the stored entries prefix+1 through prefix+n, where n is the loaded invoice count;
     * for example, three invoices remove prefix1, prefix2 and prefix3.
     */
    fun saveInvoiceKeys(context: Context) {
        for (i in 1..invoices.size){
            encryptedSession.remove(context.resources.getString(R.string.invoice_key_prefix)+i)
        }
    }

    /**
     * Returns true if any invoice date is ineligible for the departure date or the refunds sum
     * below 27.0, and false if no departure date is known.
     */
    fun checkInvoices(context: Context): Boolean{
        //Load all invoice preferences
        invoices = ArrayList()
        val invoicePrefs = context.resources.getStringArray(R.array.invoice_preferences)

        val invoiceJsonStrings = ArrayList<String>()

        for (invoicePref in invoicePrefs){
            val invoiceJson = encryptedSession.read("", invoicePref)
            // Reading stops at the first blank entry, so invoices stored after a gap are never
            // loaded.
            if (invoiceJson.isBlank()) break else invoiceJsonStrings.add(invoiceJson)
        }

        for (invoiceJson in invoiceJsonStrings){
            try{
                val invoice = JsonSerializer().fromJson(Invoice::class.java, invoiceJson)
                // A null parse result throws here, and the catch skips that invoice along with any
                // invoice whose JSON fails to parse.
                invoices.add(invoice!!)
            }catch (ignored: Exception){}
        }

        if (!departureDate.isBlank()){

            //Check invoice dates
            for (invoice in invoices){
                if (!AssetAndDateUtils.isEligibleInvoiceDate(invoice.invoiceDate, departureDate)) return true
            }

            val invoiceItems = InvoiceSummary.summarise(departureDate, invoices)

            //Sum up refunds
            var value = 0.0
            for (invoiceItem in invoiceItems){
                // Only items with viewType -1 are read as headers, and only their estimated
                // refunds are summed; for example, headers of 10.0 and 12.0 give 22.0, which is
                // below 27.0, so the result is true.
                if ((invoiceItem as AbnSummaryItem).viewType == -1) value+= (invoiceItem as AbnHeaderItem).summary.estimatedRefund
            }

            //true while the summed refund stays below the threshold
            return value < 27.0
        }

        return false
    }

    fun hasInvoices(context: Context): Boolean{
        // Only the first key, prefix+"1", is checked.
        val hasInvoices = !encryptedSession.read("", context.resources.getString(R.string.invoice_key_prefix)+"1").isBlank()
        return hasInvoices
    }

    fun isDepartureNotPast(context: Context): Boolean{
        var travelDetails: TravelDetails? = null
        val preferenceKey = context.resources.getString(R.string.travel_details_key)
        val defaultTravelDetails = ""
        val tvJson = encryptedSession.read(defaultTravelDetails, preferenceKey)

        try { travelDetails = JsonSerializer().fromJson(TravelDetails::class.java, tvJson)
        }catch (e: Exception){
            Log.d("AssetFileReader", "readTravelDetails: Caught exception - unable to find Json in preference location")
        }

        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        try {
            // A missing travel record, a missing date or an unparsable date yields null, and the
            // cast then throws, so each of these cases reaches the final false.
            val departureDate = travelDetails?.departureDate?.let { formatter.parse(it) } as Date
            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = departureDate
            val dateDay = dateCalendar.get(Calendar.DAY_OF_YEAR)
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            // Today (same day of the same year) stays true even though the parsed midnight is
            // before now.
            val future = (dateDay == today && dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) ||
                departureDate.after(Calendar.getInstance().time)
            return future
        } catch (e: Exception) {
            //Ignore
        }
        return false
    }

    fun loadTravelDetails(context: Context): Boolean{
        var travelDetails: TravelDetails? = null
        val preferenceKey = context.resources.getString(R.string.travel_details_key)
        val defaultTravelDetails = ""
        val tvJson = encryptedSession.read(defaultTravelDetails, preferenceKey)

        try { travelDetails = JsonSerializer().fromJson(TravelDetails::class.java, tvJson)
        }catch (e: Exception){
            Log.d("AssetFileReader", "readTravelDetails: Caught exception - unable to find Json in preference location")
        }

        if (travelDetails != null) departureDate = travelDetails.departureDate

        // The result reports only whether stored JSON exists: a failed parse still returns true
        // and leaves departureDate at its previous value.
        return !tvJson.isBlank()
    }

}
