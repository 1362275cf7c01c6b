/*
 * Holds the views of one invoice summary row as plain fields, filled in by whoever inflates the
 * row.
 */
package cellbinding;

import android.view.View;

/** The views of one invoice row of the invoice summary (rv_cell_invoice_summary_invoice), set after inflation. */
public final class InvoiceCellBinding {
    public final int kind;
    /**
     * Every view field is null until it is assigned after inflation, so code that reads them must
     * run after that.
     */
    public View root;
    public View invoiceCellLayout;
    public View invoiceNumberDivider;
    public View invoiceNumberLayout;
    public View invoiceSummaryDateWarning;
    public View layoutInvoiceItemsList;
    public View retailerNameDivider;
    public View retailerNameLayout;
    public View retailerNameText;
    public View invoiceDateText;
    public View invoiceNumberText;
    public View invoiceTotalText;

    public InvoiceCellBinding(int kind) {
        this.kind = kind;
    }
}
