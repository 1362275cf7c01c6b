/*
 * Wraps an AbnHeaderBinding for a header row of RenleTixAdapter and uses the binding's root as the
 * item view.
 */
package app.renletix;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import headerbinding.AbnHeaderBinding;

public final class LinearCellViewHolder extends RecyclerView.ViewHolder {
    public final AbnHeaderBinding binding;
    public final RenleTixAdapter listener;

    public LinearCellViewHolder(RenleTixAdapter listener, AbnHeaderBinding binding) {
        // The cast throws ClassCastException if the binding's root is not a LinearLayout.
        super((LinearLayout) binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
