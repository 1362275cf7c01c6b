package app.renletix;

import au.gov.talviza.trs.data.model.invoice.Invoice;

/**
 * Implemented by the owner of RenleTixAdapter to react to invoice taps and long presses.
 */
public interface InvoiceActionListener {
    void onInvoiceLongClick(Invoice invoice);

    void onInvoiceSelected(Invoice invoice);
}
