/*
 * Adapts one fragment_about build's long constructor to AboutViewBinding's shorter one. The
 * constructor takes every view that build looks up and passes on the eighteen that
 * AboutViewBinding keeps. It drops the rest, so callers read the same fields whichever build made
 * the binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.AboutViewBinding;

/**
 * The same fragment_about binding as AboutViewBinding, in the form the other AboutFragment builds
 * it: the root twice, then every view it looks up in id order. The views neither screen reads are
 * not kept, and that build has no top inset view.
 */
public final class FragmentAboutBinding extends AboutViewBinding {
    /**
     * Parameters are matched by position only, and most share a type such as LinearLayout or
     * Guideline, so two swapped arguments still compile and bind the wrong views.
     */
    public FragmentAboutBinding(ConstraintLayout root, LinearLayout aboutContentLayout, ConstraintLayout aboutLayout,
            AppBarLayout aboutPageAppBarLayout, LinearLayout bulletListLayout, ImageView claimableItemsCellDownArrow,
            LinearLayout claimableItemsLayout, Guideline endMargin, ImageView instructionCellDownArrow,
            TextView instructions1, TextView instructions2, TextView instructions3, LinearLayout instructionsLayout,
            ImageView invoiceReqsCellDownArrow, LinearLayout layoutExpandableClaimableItems,
            LinearLayout layoutExpandableInstructions, LinearLayout layoutExpandableInvoiceReqs,
            LinearLayout layoutExpandableRestrictedItems, LinearLayout layoutInvoiceRequirements,
            LinearLayout layoutRequirementBullets, LinearLayout restrictedGoodsLayout, ImageView restrictedItemsCellDownArrow,
            LinearLayout scrollRoot, Guideline startMargin, Guideline textEndLine1, Guideline textEndLine2,
            Guideline textEndLine3, Guideline textEndLine4, Toolbar toolbar, TextView tvRestrictedItems) {
        // Of the three instructions texts only instructions3 is passed on. The guidelines,
        // aboutContentLayout, aboutPageAppBarLayout, scrollRoot and tvRestrictedItems are dropped.
        // The final null fills topInsetView, so code reading that field through this binding gets
        // null.
        super(root, bulletListLayout, claimableItemsCellDownArrow, claimableItemsLayout, instructionCellDownArrow,
                instructions3, instructionsLayout, invoiceReqsCellDownArrow, layoutExpandableClaimableItems,
                layoutExpandableInstructions, layoutExpandableInvoiceReqs, layoutExpandableRestrictedItems,
                layoutInvoiceRequirements, layoutRequirementBullets, restrictedGoodsLayout, restrictedItemsCellDownArrow,
                toolbar, null);
    }
}
