/*
 * Wraps an AbnSummary as a summary row.
 */
package summaryitems;

/** The header row of one ABN's invoices. */
public final class AbnHeaderItem extends AbnSummaryItem {
    public final AbnSummary summary;

    public AbnHeaderItem(AbnSummary summary) {
        this.summary = summary;
    }

    @Override
    public int getViewType() {
        // Differs from InvoiceDetailsItem's -2; that difference is what tells the two kinds of row
        // apart.
        return -1;
    }
}
