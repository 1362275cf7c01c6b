/*
 * Wraps an InvoiceCellBinding for one invoice row of RenleTixAdapter and uses the binding's root
 * as the item view.
 */
package app.renletix;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cellbinding.InvoiceCellBinding;

public final class ConstraintCellViewHolder extends RecyclerView.ViewHolder {
    public final InvoiceCellBinding binding;
    public final RenleTixAdapter listener;

    public ConstraintCellViewHolder(RenleTixAdapter listener, InvoiceCellBinding binding) {
        // The cast throws ClassCastException if the binding's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
