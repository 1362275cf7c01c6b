/*
 * InfoAdapter attaches this to the opening rotation of each information cell's down arrow; once
 * the rotation ends, the rotated arrow is replaced by the separate up-arrow image.
 */
package app.renletix;

import android.view.animation.Animation;

// Swaps the down arrow for the up arrow once the opening rotation ends.
public final class ArrowAnimationListener implements Animation.AnimationListener {
    public final InfoCellViewHolder holder;

    public ArrowAnimationListener(InfoCellViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        InfoCellViewHolder holder = this.holder;
        // 8 is View.GONE and 0 is View.VISIBLE; GONE also takes the down arrow out of layout.
        holder.downArrow.setVisibility(8);
        holder.upArrow.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
