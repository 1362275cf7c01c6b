/*
 * Handles clicks on collapsible About sections by asking the fragment to toggle the layout that
 * mode selects. For three of the four sections it first sets an accessibility delegate whose click
 * label is the expand text and, on API 30 and above, a minimised state description, then toggles.
 * The fields are final, so each listener always targets one section.
 */
package ui.about;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.about.AboutFragment;

import androidx.core.view.ViewCompat;

import ui.binding.AboutViewBinding;

import x9.j;
import accessibility.ClickLabelDelegate;

/**
 * mode picks the section a click toggles: 0 is instructions, 1 is the invoice requirements, 2 is
 * the claimable items, and any other value is the restricted goods.
 */
public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final AboutViewBinding views;
    public final int mode;

    /**
     * Fixes mode to 0, the instructions section; the argument order is the reverse of the
     * three-argument constructor.
     */
    public ExpandCollapseClickListener(AboutFragment aboutFragment, AboutViewBinding aboutViewBinding) {
        this.mode = 0;
        this.fragment = aboutFragment;
        this.views = aboutViewBinding;
    }

    /**
     * Takes the binding first and the fragment second; any i outside 0 to 2 selects the last
     * branch.
     */
    public ExpandCollapseClickListener(AboutViewBinding aboutViewBinding, AboutFragment aboutFragment, int i) {
        this.mode = i;
        this.views = aboutViewBinding;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View it) {
        int i = this.mode;
        AboutFragment aboutFragment = this.fragment;
        switch (i) {
            case 0:
                // Instructions are toggled with no accessibility update, unlike the other three
                // branches.
                LinearLayout instructionsLayout = this.views.instructionsLayout;
                j.d(instructionsLayout, "instructionsLayout");
                aboutFragment.toggleSection(instructionsLayout);
                break;
            case 1:
                LinearLayout invoiceRequirementsLayout = this.views.layoutInvoiceRequirements;
                // Set on every click before toggleSection, so the click label is reset to the
                // expand text each time, whichever way the section moves.
                String invoiceRequirementsExpandLabel = aboutFragment.getString(R.string.action_expand);
                j.d(invoiceRequirementsExpandLabel, "getString(...)");
                ViewCompat.setAccessibilityDelegate(invoiceRequirementsLayout, new ClickLabelDelegate(invoiceRequirementsExpandLabel));
                // setStateDescription exists only from API 30, so older devices keep the click
                // label but get no state text.
                if (Build.VERSION.SDK_INT >= 30) {
                    invoiceRequirementsLayout.setStateDescription(aboutFragment.getString(R.string.minimised));
                }
                aboutFragment.toggleSection(invoiceRequirementsLayout);
                break;
            case 2:
                // Here the state description comes before the delegate, the reverse of the invoice
                // branch; both still finish before the toggle.
                if (Build.VERSION.SDK_INT >= 30) {
                    this.views.claimableItemsLayout.setStateDescription(aboutFragment.getString(R.string.minimised));
                }
                LinearLayout claimableItemsLayout = this.views.claimableItemsLayout;
                String claimableItemsExpandLabel = aboutFragment.getString(R.string.action_expand);
                j.d(claimableItemsExpandLabel, "getString(...)");
                ViewCompat.setAccessibilityDelegate(claimableItemsLayout, new ClickLabelDelegate(claimableItemsExpandLabel));
                aboutFragment.toggleSection(this.views.claimableItemsLayout);
                break;
            default:
                // Same steps as the claimable items branch, applied to restrictedGoodsLayout.
                if (Build.VERSION.SDK_INT >= 30) {
                    this.views.restrictedGoodsLayout.setStateDescription(aboutFragment.getString(R.string.minimised));
                }
                LinearLayout restrictedGoodsLayout = this.views.restrictedGoodsLayout;
                String restrictedGoodsExpandLabel = aboutFragment.getString(R.string.action_expand);
                j.d(restrictedGoodsExpandLabel, "getString(...)");
                ViewCompat.setAccessibilityDelegate(restrictedGoodsLayout, new ClickLabelDelegate(restrictedGoodsExpandLabel));
                aboutFragment.toggleSection(this.views.restrictedGoodsLayout);
                break;
        }
    }
}
