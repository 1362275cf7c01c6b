package ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_claim_summary that the claim summary reads or fills. */
class ClaimSummaryBinding(
    val rootView: ConstraintLayout,
    val btnClaimSummaryAccept: Button,
    val bulletListLayout: LinearLayout,
    val claimSummaryContentLayout: LinearLayout,
    val creditCardDisclaimer: LinearLayout,
    val invoiceSummaryRecyclerView: RecyclerView,
    val invoicesSummaryLayout: LinearLayout,
    val optionalBankAccountSummary: LinearLayout,
    val optionalChequeSummary: LinearLayout,
    val paymentMethodDivider: LinearLayout,
    val toolbar: Toolbar,
    val topInsetView: View,
    val tvAccountName: TextView,
    val tvAccountNumber: TextView,
    val tvAddress: TextView,
    val tvAddress2: TextView,
    val tvAustralianResident: TextView,
    val tvBSBNumber: TextView,
    val tvChequeCurrency: TextView,
    val tvCity: TextView,
    val tvCountry: TextView,
    val tvDeclarationHeading: TextView,
    val tvDepartureDate: TextView,
    val tvEstimatedRefund: TextView,
    val tvFamilyName: TextView,
    val tvGivenName: TextView,
    val tvInvoiceTotal: TextView,
    val tvMyInvoicesHeading: TextView,
    val tvMyPaymentDetailsHeading: TextView,
    val tvMyTravelDetailsHeading: TextView,
    val tvPassportIssuingCountry: TextView,
    val tvPassportNumber: TextView,
    val tvPaymentMethod: TextView,
    val tvPostcode: TextView,
    val tvState: TextView,
    val warningNoInvoicesLayout: LinearLayout
)
