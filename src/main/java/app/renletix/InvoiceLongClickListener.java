/*
 * Passes a long-pressed invoice to the adapter's callback, cast to InvoiceActionListener, and
 * returns true so the long press counts as handled and no click follows.
 */
package app.renletix;

import android.view.View;

import au.gov.talviza.trs.data.model.invoice.Invoice;

public final class InvoiceLongClickListener implements View.OnLongClickListener {
    public final RenleTixAdapter adapter;
    public final Invoice invoice;

    public InvoiceLongClickListener(RenleTixAdapter renleTixAdapter, Invoice invoice) {
        super();
        this.adapter = renleTixAdapter;
        this.invoice = invoice;
    }

    @Override
    public final boolean onLongClick(View view) {
        Invoice invoice = this.invoice;
        ((InvoiceActionListener) this.adapter.callback).onInvoiceLongClick(invoice);
        return true;
    }
}
