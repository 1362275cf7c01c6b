/*
 * Looks up the name text, the amount text and the delete button of an rv_cell_invoice_item row
 * once, at creation, so InvoiceItemAdapter can fill them on every bind. Each cast throws
 * ClassCastException if the view with that id has another type.
 */
package app.renletix;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.R;

public final class InvoiceItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView amountPaidView;
    public final ImageButton deleteButton;
    public final TextView nameView;

    public InvoiceItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.invoiceItemName);
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.invoiceItemAmountPaid);
        this.amountPaidView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.deleteItemButton);
        this.deleteButton = (ImageButton) findViewById3;
    }
}
