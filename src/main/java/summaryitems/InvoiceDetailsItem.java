/*
 * Pairs an invoice with its position in the list that summarise was given.
 */
package summaryitems;

import au.gov.talviza.trs.data.model.invoice.Invoice;

/** An invoice row; id is the invoice's index in the stored list. */
public final class InvoiceDetailsItem extends AbnSummaryItem {
    public final Invoice invoice;
    public final int id;

    public InvoiceDetailsItem(Invoice invoice, int id) {
        this.invoice = invoice;
        this.id = id;
    }

    @Override
    public int getViewType() {
        // A negative constant, matching the -2 of the row scheme in AbnSummaryItem.
        return -2;
    }
}
