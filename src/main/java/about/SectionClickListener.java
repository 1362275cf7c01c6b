/*
 * Toggles one collapsible section of the About screen when its header is tapped. Each header gets
 * its own listener with a fixed section number.
 */
package about;

import android.view.View;

import au.gov.talviza.trs.ui.about.AboutFragment;

import databinding.FragmentAboutBinding;

/**
 * Header taps of the other About build: section 0 is the instructions, 1 the invoice
 * requirements, 2 the claimable items and 3 the restricted goods.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final FragmentAboutBinding binding;
    public final int section;

    public SectionClickListener(AboutFragment fragment, FragmentAboutBinding binding, int section) {
        this.fragment = fragment;
        this.binding = binding;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        // The section is fixed at construction. Any number other than 0, 1 or 2 falls to the
        // default and toggles the restricted goods, so a header given 3 or 7 behaves the same.
        switch (section) {
            case 0:
                fragment.toggleSection(binding.instructionsLayout);
                break;
            case 1:
                fragment.toggleSection(binding.layoutInvoiceRequirements);
                break;
            case 2:
                fragment.toggleSection(binding.claimableItemsLayout);
                break;
            default:
                fragment.toggleSection(binding.restrictedGoodsLayout);
                break;
        }
    }
}
