/*
 * Holds fixed references to the 22 views of one layout, with a ConstraintLayout as root; it does
 * nothing beyond storing them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {
    /**
     * The root view, passed to the constructor as rootView.
     */
    public final ConstraintLayout root;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final ConstraintLayout nameLayout;
    /**
     * The eight ImageView fields are numbered first to eighth only by name. The constructor takes
     * them in three groups, iconFirst to iconThird, iconFourth to iconFifth, and iconSixth to
     * iconEighth, with other views in between.
     */
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final TextView titleText;
    public final LinearLayout bottomPanel;
    public final ConstraintLayout container;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final LinearLayout footerPanel;
    public final ConstraintLayout innerLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView iconSixth;
    public final ImageView iconSeventh;
    public final ImageView iconEighth;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView subtitleText;

    /**
     * Stores each argument unchanged with no null checks. Eight parameters are ImageView and five
     * each are LinearLayout and ConstraintLayout, so passing two of one type in the wrong order
     * still compiles and binds the wrong view.
     */
    public CardBinding(ConstraintLayout rootView, LinearLayout row1, LinearLayout row2, LinearLayout row3, ConstraintLayout nameLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, TextView titleText, LinearLayout bottomPanel, ConstraintLayout container, ImageView iconFourth, ImageView iconFifth, LinearLayout footerPanel, ConstraintLayout innerLayout, ConstraintLayout footerLayout, ImageView iconSixth, ImageView iconSeventh, ImageView iconEighth, Toolbar toolbar, View divider, TextView subtitleText) {
        this.root = rootView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.nameLayout = nameLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.titleText = titleText;
        this.bottomPanel = bottomPanel;
        this.container = container;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.footerPanel = footerPanel;
        this.innerLayout = innerLayout;
        this.footerLayout = footerLayout;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.toolbar = toolbar;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }
}
