package au.gov.talviza.trs.data.model.claim

import au.gov.talviza.trs.data.model.invoice.Invoice
import au.gov.talviza.trs.data.model.payment_details.BankAccount
import au.gov.talviza.trs.data.model.payment_details.Cheque
import au.gov.talviza.trs.data.model.travel_details.TravelDetails

/** A claim as it is presented: the payment method, the invoices, the traveller and how to pay. */
data class Claim(
    var paymentMethod: String,
    var invoices: ArrayList<Invoice>,
    var travelDetails: TravelDetails,
    var bankAccountDetails: BankAccount?,
    var chequeDetails: Cheque?
)
