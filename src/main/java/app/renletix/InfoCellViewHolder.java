/*
 * Looks up the seven views of an rv_cell_information cell once, when the holder is created, so
 * InfoAdapter and the listeners it creates can reach them on each bind and tap. contentLayout
 * keeps its first child on every bind, and bullet rows are appended after it. downArrow and
 * upArrow are separate images that are shown and hidden in turn. dividerLayout is hidden on the
 * last row.
 */
package app.renletix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.R;

public final class InfoCellViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout cellLayout;
    public final LinearLayout contentLayout;
    public final TextView contentView;
    public final LinearLayout dividerLayout;
    public final ImageView downArrow;
    public final TextView titleView;
    public final ImageView upArrow;

    public InfoCellViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.informationCellTitle);
        // Each cast throws ClassCastException if the view with that id has another type; a missing
        // id gives null, which a cast lets through.
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.informationCellContent);
        this.contentView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.rvCellInfoLayout);
        this.cellLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.informationCellDownArrow);
        this.downArrow = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.informationCellUpArrow);
        this.upArrow = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.infoContentLayout);
        this.contentLayout = (LinearLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.infoCellDivider);
        this.dividerLayout = (LinearLayout) findViewById7;
    }
}
