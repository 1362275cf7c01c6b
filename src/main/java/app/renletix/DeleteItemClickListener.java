/*
 * InvoiceItemAdapter creates one of these for each bound row. On click, it reads that row's item
 * and fills an a5.b_2 with the fragment's resources: title, message, delete icon and cancel text.
 * The Delete button gets a DialogClickAction that carries the fragment and the item. The Cancel
 * button gets a NoOpClickListener.
 */
package app.renletix;

import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Item;

import actions.DialogClickAction;

import androidx.fragment.app.Fragment;

import dialogs.NoOpClickListener;

// Asks for confirmation before deleting the item at the given position.
public final class DeleteItemClickListener implements View.OnClickListener {
    public final InvoiceItemAdapter adapter;
    public final int position;

    public DeleteItemClickListener(InvoiceItemAdapter invoiceItemAdapter, int i) {
        this.adapter = invoiceItemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        InvoiceItemAdapter invoiceItemAdapter = this.adapter;
        Fragment fragmentHost = invoiceItemAdapter.fragment;
        // The item is read when the click happens, using the index that was captured when the row
        // was bound.
        Item item = (Item) invoiceItemAdapter.items.get(this.position);
        a5.b_2 dialogBuilder = new a5.b_2(fragmentHost.requireContext());
        h.b_2 params = (h.b_2) dialogBuilder.q;
        params.e = fragmentHost.getResources().getString(R.string.delete_item_dialog_title);
        params.g = fragmentHost.getResources().getString(R.string.delete_item_dialog_message);
        params.c = R.drawable.ic_baseline_delete_outline_24;
        params.j = fragmentHost.getResources().getString(R.string.cancel);
        params.k = new NoOpClickListener();
        // DialogClickAction receives 1, the fragment and the item; whatever 1 selects is decided
        // inside DialogClickAction.
        dialogBuilder.j(fragmentHost.getResources().getString(R.string.delete), new DialogClickAction(1, fragmentHost, item));
        dialogBuilder.b().show();
    }
}
