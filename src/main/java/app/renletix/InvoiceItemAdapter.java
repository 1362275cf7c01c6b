/*
 * Lists the goods items of an invoice being added. Each row shows a goods name and the amount paid
 * as a dollar string, plus a delete button. The button's DeleteItemClickListener reads this
 * adapter's fragment and items list. The list reference is stored as given, not copied, so the
 * rows reflect that same list.
 */
package app.renletix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Item;
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import androidx.core.view.ViewCompat;
import accessibility.ClickLabelDelegate;

public final class InvoiceItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AddInvoiceFragment fragment;
    public final List items;

    public InvoiceItemAdapter(AddInvoiceFragment addInvoiceFragment, List list, Context context) {
        this.fragment = addInvoiceFragment;
        this.items = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceItemViewHolder viewHolder = (InvoiceItemViewHolder) holder;
        TextView nameView = viewHolder.nameView;
        Item item = (Item) items.get(position);
        Context context = this.context;
        String packageName = context.getPackageName();
        // Prefers the localized goods name and falls back to the raw one.
        try {
            // The resource name is goods_ followed by the item's goods code; getIdentifier returns
            // 0 when no such string exists, and getString(0) throws, so the catch shows the raw
            // name instead.
            nameView.setText(context.getString(context.getResources().getIdentifier("goods_" + item.getGoodsType().getCode(), "string", packageName)));
        } catch (Exception unused) {
            nameView.setText(item.getGoodsType().getName());
        }
        TextView amountPaidView = viewHolder.amountPaidView;
        double amountPaid = item.getAmountPaid();
        // Always two decimals, so 3 gives 3.00. HALF_DOWN sends an exact half toward zero, so
        // 0.125, which is exact in binary, gives 0.12. The decimal separator follows the default
        // locale.
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        String formatted = format.format(amountPaid);
        // The dollar sign is prepended as is, so 12.5 is shown as $12.50.
        amountPaidView.setText("$".concat(formatted));
        ImageButton deleteButton = viewHolder.deleteButton;
        // A new listener on every bind captures this row's current position.
        deleteButton.setOnClickListener(new DeleteItemClickListener(this, position));
        String string = deleteButton.getContext().getResources().getString(R.string.action_delete_item);
        ViewCompat.setAccessibilityDelegate(deleteButton, new ClickLabelDelegate(string));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_cell_invoice_item, parent, false);
        return new InvoiceItemViewHolder(inflate);
    }
}
