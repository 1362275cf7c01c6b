/*
 * InfoAdapter creates one of these per bind. On each tap it reads the item's expanded flag to
 * choose a direction, then updates the holder's content and arrows and the accessibility click
 * label. On API 30 and above it also updates the state description. The flag is flipped last. The
 * context comes from the adapter, and both animations come from the bind that created this
 * listener.
 */
package app.renletix;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.information.InformationItem;

import androidx.core.view.ViewCompat;
import accessibility.ClickLabelDelegate;

// Toggles an information cell between its expanded and collapsed states.
public final class InfoCellClickListener implements View.OnClickListener {
    public final Animation collapseAnimation;
    public final Animation expandAnimation;
    public final InfoCellViewHolder holder;
    public final InformationItem item;
    public final InfoAdapter adapter;

    public InfoCellClickListener(InformationItem informationItem, InfoCellViewHolder infoCellViewHolder, InfoAdapter infoAdapter, Animation animation, Animation animation2) {
        this.item = informationItem;
        this.holder = infoCellViewHolder;
        this.adapter = infoAdapter;
        this.expandAnimation = animation;
        this.collapseAnimation = animation2;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.holder.downArrow;
        ConstraintLayout constraintLayout = this.holder.cellLayout;
        LinearLayout linearLayout = this.holder.contentLayout;
        Context context = this.adapter.context;
        // The flag is read before it is flipped at the end, so true means the cell is open now and
        // this tap closes it.
        if (this.item.getExpandedState()) {
            // Closing hides the content and up arrow and shows the down arrow before the closing
            // rotation runs on it.
            linearLayout.setVisibility(8);
            this.holder.upArrow.setVisibility(8);
            imageView.setVisibility(0);
            imageView.startAnimation(this.collapseAnimation);
            if (Build.VERSION.SDK_INT >= 30) {
                constraintLayout.setStateDescription(context.getResources().getString(R.string.minimised));
            }
            String string = context.getResources().getString(R.string.action_expand);
            ViewCompat.setAccessibilityDelegate(constraintLayout, new ClickLabelDelegate(string));
        } else {
            linearLayout.setVisibility(0);
            // Opening leaves the down arrow visible and the up arrow hidden;
            // ArrowAnimationListener swaps them when this rotation ends.
            imageView.startAnimation(this.expandAnimation);
            String string2 = context.getResources().getString(R.string.action_minimise);
            ViewCompat.setAccessibilityDelegate(constraintLayout, new ClickLabelDelegate(string2));
            if (Build.VERSION.SDK_INT >= 30) {
                constraintLayout.setStateDescription(context.getResources().getString(R.string.expanded));
            }
        }
        InformationItem informationItem = this.item;
        // Flipping the flag last keeps it matching what is now shown; InfoAdapter resets it to
        // false on every bind.
        informationItem.setExpandedState(!informationItem.getExpandedState());
    }
}
