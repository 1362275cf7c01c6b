package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one card layout. The field types do not follow the names, so go by the
 * declared types.
 */
public final class CardBinding {
    public final ConstraintLayout root;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final ConstraintLayout nameLayout;
    /**
     * Despite the name, this is typed as an ImageView and not as a button.
     */
    public final ImageView submitButton;
    public final ImageView headerImage;
    public final ImageView headerIcon;
    public final TextView titleText;
    public final LinearLayout bottomPanel;
    public final ConstraintLayout container;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final LinearLayout footerPanel;
    public final ConstraintLayout innerLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView menuIcon;
    public final ImageView actionIcon;
    public final ImageView extraIcon;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView subtitleText;

    /**
     * Arguments are stored in declaration order with no null checks. The constructor takes
     * twenty-two arguments, many of them ImageView, LinearLayout or ConstraintLayout, so a swapped
     * argument compiles and puts the wrong view in a field.
     */
    public CardBinding(ConstraintLayout rootView, LinearLayout row1, LinearLayout row2, LinearLayout row3, ConstraintLayout nameLayout, ImageView submitButton, ImageView headerImage, ImageView headerIcon, TextView titleText, LinearLayout bottomPanel, ConstraintLayout container, ImageView startIcon, ImageView endIcon, LinearLayout footerPanel, ConstraintLayout innerLayout, ConstraintLayout footerLayout, ImageView menuIcon, ImageView actionIcon, ImageView extraIcon, Toolbar toolbar, View divider, TextView subtitleText) {
        this.root = rootView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.headerImage = headerImage;
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.bottomPanel = bottomPanel;
        this.container = container;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.footerPanel = footerPanel;
        this.innerLayout = innerLayout;
        this.footerLayout = footerLayout;
        this.menuIcon = menuIcon;
        this.actionIcon = actionIcon;
        this.extraIcon = extraIcon;
        this.toolbar = toolbar;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }
}
