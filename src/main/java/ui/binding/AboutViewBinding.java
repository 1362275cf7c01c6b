/*
 * Holds eighteen views of the about layout in final fields that the constructor fills once, in
 * parameter order. The class is open, so a subclass can feed it from a differently shaped
 * constructor. FragmentAboutBinding does this and passes null for topInsetView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_about that the About screen keeps. */
public class AboutViewBinding {
    /**
     * A ConstraintLayout, the type that both builds pass as the root.
     */
    public final ConstraintLayout root;
    public final LinearLayout bulletListLayout;
    public final ImageView claimableItemsCellDownArrow;
    public final LinearLayout claimableItemsLayout;
    public final ImageView instructionCellDownArrow;
    /**
     * Only the third instructions text is kept; the first two are not fields here.
     */
    public final TextView instructions3;
    public final LinearLayout instructionsLayout;
    public final ImageView invoiceReqsCellDownArrow;
    /**
     * The four layoutExpandable fields share the LinearLayout type with many others, so the
     * compiler cannot catch two of them passed in swapped order.
     */
    public final LinearLayout layoutExpandableClaimableItems;
    public final LinearLayout layoutExpandableInstructions;
    public final LinearLayout layoutExpandableInvoiceReqs;
    public final LinearLayout layoutExpandableRestrictedItems;
    public final LinearLayout layoutInvoiceRequirements;
    public final LinearLayout layoutRequirementBullets;
    public final LinearLayout restrictedGoodsLayout;
    public final ImageView restrictedItemsCellDownArrow;
    public final Toolbar toolbar;
    /**
     * May be null, because FragmentAboutBinding passes null; read it with a null check.
     */
    public final View topInsetView;

    /**
     * Stores each argument without checking it. No view is looked up here, so the caller must
     * already have found every view and pass them in this order.
     */
    public AboutViewBinding(ConstraintLayout root, LinearLayout bulletListLayout, ImageView claimableItemsCellDownArrow,
            LinearLayout claimableItemsLayout, ImageView instructionCellDownArrow, TextView instructions3,
            LinearLayout instructionsLayout, ImageView invoiceReqsCellDownArrow, LinearLayout layoutExpandableClaimableItems,
            LinearLayout layoutExpandableInstructions, LinearLayout layoutExpandableInvoiceReqs,
            LinearLayout layoutExpandableRestrictedItems, LinearLayout layoutInvoiceRequirements,
            LinearLayout layoutRequirementBullets, LinearLayout restrictedGoodsLayout, ImageView restrictedItemsCellDownArrow,
            Toolbar toolbar, View topInsetView) {
        this.root = root;
        this.bulletListLayout = bulletListLayout;
        this.claimableItemsCellDownArrow = claimableItemsCellDownArrow;
        this.claimableItemsLayout = claimableItemsLayout;
        this.instructionCellDownArrow = instructionCellDownArrow;
        this.instructions3 = instructions3;
        this.instructionsLayout = instructionsLayout;
        this.invoiceReqsCellDownArrow = invoiceReqsCellDownArrow;
        this.layoutExpandableClaimableItems = layoutExpandableClaimableItems;
        this.layoutExpandableInstructions = layoutExpandableInstructions;
        this.layoutExpandableInvoiceReqs = layoutExpandableInvoiceReqs;
        this.layoutExpandableRestrictedItems = layoutExpandableRestrictedItems;
        this.layoutInvoiceRequirements = layoutInvoiceRequirements;
        this.layoutRequirementBullets = layoutRequirementBullets;
        this.restrictedGoodsLayout = restrictedGoodsLayout;
        this.restrictedItemsCellDownArrow = restrictedItemsCellDownArrow;
        this.toolbar = toolbar;
        this.topInsetView = topInsetView;
    }
}
