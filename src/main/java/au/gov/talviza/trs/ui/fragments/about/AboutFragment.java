/*
 * Shows the About screen. onCreateView inflates fragment_about, checks its child views and stores
 * them in an AboutViewBinding, and onViewCreated and toggleSection both read that binding field,
 * so they depend on it having run first. onViewCreated fills two bullet lists from string arrays,
 * hides four expandable bodies and attaches a click listener to each of the four cells. Each
 * cell's expanded state lives in one of four boolean fields. toggleSection flips that field
 * together with the section's visibility, arrow animation and accessibility wording. The two
 * rotation animations come from lazy fields that are built on first use and then reused.
 */
package au.gov.talviza.trs.ui.fragments.about;

import app.payment.DispatchClickListener;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import au.gov.talviza.trs.R;

import com.google.android.material.appbar.AppBarLayout;

import insets.WindowInsetsListener;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

import androidx.core.view.ViewCompat;

import ui.binding.AboutViewBinding;

import ui.about.ExpandCollapseClickListener;
import ui.about.RotateAnimationSupplier;

import x9.j;
import accessibility.ClickLabelDelegate;
import kotlin.LazyKt;

/**
 * Displays information about the app and expand/collapse the sections
 */
public final class AboutFragment extends Fragment {

    /**
     * Expanded state of the four cells, all false at first to match the hidden bodies set in
     * onViewCreated. The pairing follows toggleSection, not the field names: claimableExpanded
     * tracks binding.instructionsLayout, instructionsExpanded tracks layoutInvoiceRequirements,
     * invoiceRequirementsExpanded tracks claimableItemsLayout and restrictedItemsExpanded tracks
     * restrictedGoodsLayout.
     */
    public boolean claimableExpanded;
    public boolean instructionsExpanded;
    public boolean invoiceRequirementsExpanded;
    public boolean restrictedItemsExpanded;

    /**
     * LazyKt.lazy runs each RotateAnimationSupplier at most once, on the first getExpandAnimation
     * or getCollapseAnimation call, and caches the result, so one object serves all four cell
     * arrows. The second constructor argument, 0 or 1, is the only difference between the expand
     * and collapse suppliers.
     */
    public final Lazy<Object> expandAnimationLazy = LazyKt.lazy(new RotateAnimationSupplier(this, 0));
    public final Lazy<Object> collapseAnimationLazy = LazyKt.lazy(new RotateAnimationSupplier(this, 1));

    /**
     * Assigned by onCreateView and read by onViewCreated and toggleSection; it stays null until
     * onCreateView reaches its successful return.
     */
    public AboutViewBinding binding;

    /**
     * Passing the layout ID to the Fragment constructor records fragment_about as the content
     * layout, although the onCreateView override below inflates the view itself.
     */
    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    /**
     * Inflates the layout and then either returns its root with binding set or throws. Every
     * required lookup sits one level deeper in the if chain, so the first null result skips all
     * remaining levels and falls through to the throw at the end.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        j.e(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here as well would give the view a parent twice.
        final var view = inflater.inflate(R.layout.fragment_about, container, false);

        // i is set before each required lookup, so it always holds the ID being tested; if that
        // lookup yields null, the throw at the end can name that exact view.
        int i = R.id.about_content_layout;
        final var aboutContentLayout = (LinearLayout) a_2.n(view, R.id.about_content_layout);
        if (aboutContentLayout != null) {
            i = R.id.aboutPageAppBarLayout;
            final var aboutPageAppBarLayout = (AppBarLayout) a_2.n(view, R.id.aboutPageAppBarLayout);
            if (aboutPageAppBarLayout != null) {
                i = R.id.bulletListLayout;
                final var bulletListLayout = (LinearLayout) a_2.n(view, R.id.bulletListLayout);
                if (bulletListLayout != null) {
                    i = R.id.claimable_items_cell_down_arrow;
                    final var claimableItemsCellDownArrow = (ImageView) a_2.n(view, R.id.claimable_items_cell_down_arrow);
                    if (claimableItemsCellDownArrow != null) {
                        i = R.id.claimable_items_layout;
                        final var claimableItemsLayout = (LinearLayout) a_2.n(view, R.id.claimable_items_layout);
                        if (claimableItemsLayout != null) {
                            // end_margin has no null test and does not update i, so the layout may
                            // omit it without a throw; start_margin further down is handled the
                            // same way.
                            final var endMargin = (Guideline) a_2.n(view, R.id.end_margin);
                            i = R.id.instruction_cell_down_arrow;
                            final var instructionCellDownArrow = (ImageView) a_2.n(view, R.id.instruction_cell_down_arrow);
                            if (instructionCellDownArrow != null) {
                                i = R.id.instructions1;
                                final var instructions1 = (TextView) a_2.n(view, R.id.instructions1);
                                if (instructions1 != null) {
                                    i = R.id.instructions2;
                                    final var instructions2 = (TextView) a_2.n(view, R.id.instructions2);
                                    if (instructions2 != null) {
                                        i = R.id.instructions3;
                                        final var instructions3 = (TextView) a_2.n(view, R.id.instructions3);
                                        if (instructions3 != null) {
                                            i = R.id.instructions_layout;
                                            final var instructionsLayout = (LinearLayout) a_2.n(view, R.id.instructions_layout);
                                            if (instructionsLayout != null) {
                                                i = R.id.invoice_reqs_cell_down_arrow;
                                                final var invoiceReqsCellDownArrow = (ImageView) a_2.n(view, R.id.invoice_reqs_cell_down_arrow);
                                                if (invoiceReqsCellDownArrow != null) {
                                                    i = R.id.layout_expandable_claimable_items;
                                                    final var layoutExpandableClaimableItems = (LinearLayout) a_2.n(view, R.id.layout_expandable_claimable_items);
                                                    if (layoutExpandableClaimableItems != null) {
                                                        i = R.id.layout_expandable_instructions;
                                                        final var layoutExpandableInstructions = (LinearLayout) a_2.n(view, R.id.layout_expandable_instructions);
                                                        if (layoutExpandableInstructions != null) {
                                                            i = R.id.layout_expandable_invoice_reqs;
                                                            final var layoutExpandableInvoiceReqs = (LinearLayout) a_2.n(view, R.id.layout_expandable_invoice_reqs);
                                                            if (layoutExpandableInvoiceReqs != null) {
                                                                i = R.id.layout_expandable_restricted_items;
                                                                final var layoutExpandableRestrictedItems = (LinearLayout) a_2.n(view, R.id.layout_expandable_restricted_items);
                                                                if (layoutExpandableRestrictedItems != null) {
                                                                    i = R.id.layoutInvoiceRequirements;
                                                                    final var layoutInvoiceRequirements = (LinearLayout) a_2.n(view, R.id.layoutInvoiceRequirements);
                                                                    if (layoutInvoiceRequirements != null) {
                                                                        i = R.id.layoutRequirementBullets;
                                                                        final var layoutRequirementBullets = (LinearLayout) a_2.n(view, R.id.layoutRequirementBullets);
                                                                        if (layoutRequirementBullets != null) {
                                                                            i = R.id.restricted_goods_layout;
                                                                            final var restrictedGoodsLayout = (LinearLayout) a_2.n(view, R.id.restricted_goods_layout);
                                                                            if (restrictedGoodsLayout != null) {
                                                                                i = R.id.restricted_items_cell_down_arrow;
                                                                                final var restrictedItemsCellDownArrow = (ImageView) a_2.n(view, R.id.restricted_items_cell_down_arrow);
                                                                                if (restrictedItemsCellDownArrow != null) {
                                                                                    i = R.id.scroll_root;
                                                                                    final var scrollRoot = (LinearLayout) a_2.n(view, R.id.scroll_root);
                                                                                    if (scrollRoot != null) {
                                                                                        final var startMargin = (Guideline) a_2.n(view, R.id.start_margin);
                                                                                        i = R.id.text_end_line_1;
                                                                                        final var textEndLine1Guideline = (Guideline) a_2.n(view, R.id.text_end_line_1);
                                                                                        if (textEndLine1Guideline != null) {
                                                                                            i = R.id.text_end_line_2;
                                                                                            final var textEndLine2Guideline = (Guideline) a_2.n(view, R.id.text_end_line_2);
                                                                                            if (textEndLine2Guideline != null) {
                                                                                                i = R.id.text_end_line_3;
                                                                                                final var textEndLine3Guideline = (Guideline) a_2.n(view, R.id.text_end_line_3);
                                                                                                if (textEndLine3Guideline != null) {
                                                                                                    i = R.id.text_end_line_4;
                                                                                                    final var textEndLine4Guideline = (Guideline) a_2.n(view, R.id.text_end_line_4);
                                                                                                    if (textEndLine4Guideline != null) {
                                                                                                        i = R.id.toolbar;
                                                                                                        final var toolbar = (Toolbar) a_2.n(view, R.id.toolbar);
                                                                                                        if (toolbar != null) {
                                                                                                            i = R.id.top_inset_view;
                                                                                                            final var topInsetView = a_2.n(view, R.id.top_inset_view);
                                                                                                            if (topInsetView != null) {
                                                                                                                i = R.id.tv_restricted_items;
                                                                                                                final var tvRestrictedItems = (TextView) a_2.n(view, R.id.tv_restricted_items);
                                                                                                                if (tvRestrictedItems != null) {
                                                                                                                    // Reached only when every required lookup is
                                                                                                                    // non-null. The binding keeps eighteen views: the
                                                                                                                    // root cast to ConstraintLayout plus seventeen
                                                                                                                    // children. Views such as about_content_layout,
                                                                                                                    // instructions1, instructions2 and the four
                                                                                                                    // text_end_line guidelines must be present, but they
                                                                                                                    // are not kept.
                                                                                                                    binding = new AboutViewBinding((ConstraintLayout) view, bulletListLayout, claimableItemsCellDownArrow, claimableItemsLayout, instructionCellDownArrow, instructions3, instructionsLayout, invoiceReqsCellDownArrow, layoutExpandableClaimableItems, layoutExpandableInstructions, layoutExpandableInvoiceReqs, layoutExpandableRestrictedItems, layoutInvoiceRequirements, layoutRequirementBullets, restrictedGoodsLayout, restrictedItemsCellDownArrow, toolbar, topInsetView);

                                                                                                                    // The returned root is the same object the binding
                                                                                                                    // holds as root, which onViewCreated later uses for
                                                                                                                    // inset handling.
                                                                                                                    return (ConstraintLayout) view;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a required lookup was null. getResourceName turns the numeric ID held
        // in i into its full resource name, so a missing toolbar, for example, reports the name
        // for R.id.toolbar rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    /**
     * Runs after onCreateView, so binding is already set. The steps are: fill the two bullet
     * lists, make the links in instructions3 clickable, wire the toolbar, give each cell its
     * collapsed accessibility state and a click listener, hide the four bodies, then hook window
     * insets.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        j.e(view, "view");

        // Bullet points
        final var invoiceReqsStringArray = getResources().getStringArray(R.array.invoice_requirements_array);
        j.d(invoiceReqsStringArray, "getStringArray(...)");
        // requireContext throws IllegalStateException when the fragment is not attached; here it
        // supplies the Context that LayoutInflater.from needs.
        final var invoiceRequirementsBulletsLayout = (Context) requireContext();
        // getClass on a null reference throws NullPointerException, so these bare calls fail fast
        // if binding was never set; their result is discarded.
        binding.getClass();

        // Bullets are added only when layoutRequirementBullets is vertical, and with any other
        // orientation the list stays empty. The same int is then reused as the loop bound, the
        // array length.
        var invoiceRequirementBulletPointsLayout = (int)binding.layoutRequirementBullets.getOrientation();
        if (invoiceRequirementBulletPointsLayout == LinearLayout.VERTICAL) {
            invoiceRequirementBulletPointsLayout = invoiceReqsStringArray.length;
            // Example: if invoice_requirements_array holds three strings, three rows are inflated
            // and appended in array order, at indices 0, 1 and 2; an empty array adds nothing.
            // Every onCreateView inflates fresh layouts, so rows do not pile up across view
            // recreations.
            for (int index = 0; index < invoiceRequirementBulletPointsLayout; index++) {
                // Inflating with the list as parent but attachToRoot false gives the row layout
                // params from the list, while addView below does the single attachment.
                final var newBullet = LayoutInflater.from(invoiceRequirementsBulletsLayout)
                    .inflate(R.layout.table_row_bullet_point, binding.layoutRequirementBullets, false);
                final var tvBulletPoint = (TextView) newBullet.findViewById(R.id.tvBulletPointContent);
                j.d(tvBulletPoint, "findViewById(...)");
                tvBulletPoint.setText(invoiceReqsStringArray[index]);
                binding.layoutRequirementBullets.addView(newBullet);
            }
        }

        // Same pattern as the invoice list: what_i_can_claim_list goes into bulletListLayout, and
        // again only when that layout is vertical.
        final var claimableItemsArray = getResources().getStringArray(R.array.what_i_can_claim_list);
        j.d(claimableItemsArray, "getStringArray(...)");
        final var claimableItemsBulletsLayout = (Context) requireContext();
        binding.getClass();

        int claimableItemsBulletsOrientation = binding.bulletListLayout.getOrientation();
        if (claimableItemsBulletsOrientation == LinearLayout.VERTICAL) {
            claimableItemsBulletsOrientation = claimableItemsArray.length;
            for (int index = 0; index < claimableItemsBulletsOrientation; index++) {
                final var newBullet = LayoutInflater.from(claimableItemsBulletsLayout)
                    .inflate(R.layout.table_row_bullet_point, binding.bulletListLayout, false);
                final var tvBulletPoint = (TextView) newBullet.findViewById(R.id.tvBulletPointContent);
                j.d(tvBulletPoint, "findViewById(...)");
                tvBulletPoint.setText(claimableItemsArray[index]);
                binding.bulletListLayout.addView(newBullet);
            }
        }

        binding.getClass();
        // LinkMovementMethod makes link spans in the text of instructions3 respond to taps;
        // without it those links would display but would not act.
        binding.instructions3.setMovementMethod(LinkMovementMethod.getInstance());
        binding.getClass();
        // The navigation listener is given this fragment, with the first argument passed as is.
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(6, this));

        // Initialise all the expand/contract cells
        binding.getClass();
        // Go by the binding field each local holds rather than by the local's name. These four
        // blocks set up instructionsLayout, layoutInvoiceRequirements, claimableItemsLayout and
        // restrictedGoodsLayout, in that order. Each cell gets a delegate built from action_expand
        // and the minimised state text, which matches its collapsed start.
        final var claimableItemsCell = binding.instructionsLayout;
        final var claimableItemsExpandDescription = (String) getString(R.string.action_expand);
        j.d(claimableItemsExpandDescription, "getString(...)");
        ViewCompat.setAccessibilityDelegate(claimableItemsCell, new ClickLabelDelegate(claimableItemsExpandDescription));
        // View.setStateDescription exists only from API 30, so older devices keep just the
        // delegate.
        if (Build.VERSION.SDK_INT >= 30) {
            claimableItemsCell.setStateDescription(getString(R.string.minimised));
        }

        binding.getClass();
        final var instructionsCell = binding.layoutInvoiceRequirements;
        final var instructionsCellExpandDescription = (String) getString(R.string.action_expand);
        j.d(instructionsCellExpandDescription, "getString(...)");
        ViewCompat.setAccessibilityDelegate(instructionsCell, new ClickLabelDelegate(instructionsCellExpandDescription));
        if (Build.VERSION.SDK_INT >= 30) {
            instructionsCell.setStateDescription(getString(R.string.minimised));
        }

        binding.getClass();
        final var invoiceRequirementsCell = binding.claimableItemsLayout;
        final var invoiceRequirementsExpandDescription = (String) getString(R.string.action_expand);
        j.d(invoiceRequirementsExpandDescription, "getString(...)");
        ViewCompat.setAccessibilityDelegate(invoiceRequirementsCell, new ClickLabelDelegate(invoiceRequirementsExpandDescription));
        if (Build.VERSION.SDK_INT >= 30) {
            invoiceRequirementsCell.setStateDescription(getString(R.string.minimised));
        }

        binding.getClass();
        final var restrictedItemsCell = binding.restrictedGoodsLayout;
        final var restrictedItemsExpandDescription = (String) getString(R.string.action_expand);
        j.d(restrictedItemsExpandDescription, "getString(...)");
        ViewCompat.setAccessibilityDelegate(restrictedItemsCell, new ClickLabelDelegate(restrictedItemsExpandDescription));
        if (Build.VERSION.SDK_INT >= 30) {
            restrictedItemsCell.setStateDescription(getString(R.string.minimised));
        }

        // Click expand/collapsed functionality
        binding.getClass();
        // Each of the four cells gets its own listener holding this fragment and the binding; the
        // first uses the two-argument constructor, and the others pass 1, 2 and 3 as given.
        binding.instructionsLayout.setOnClickListener(new ExpandCollapseClickListener(this, binding));

        binding.layoutInvoiceRequirements.setOnClickListener(new ExpandCollapseClickListener(binding, this, 1));

        binding.claimableItemsLayout.setOnClickListener(new ExpandCollapseClickListener(binding, this, 2));

        binding.restrictedGoodsLayout.setOnClickListener(new ExpandCollapseClickListener(binding, this, 3));

        // Set the expandable views to GONE so that they initially present as collapsed
        binding.layoutExpandableClaimableItems.setVisibility(8);

        // With all four bodies hidden, every expanded flag being false correctly describes the
        // screen until toggleSection changes one.
        binding.layoutExpandableInstructions.setVisibility(8);

        binding.layoutExpandableInvoiceReqs.setVisibility(8);

        binding.layoutExpandableRestrictedItems.setVisibility(8);

        // Handle insets.
        binding.getClass();
        // binding.root is the ConstraintLayout that onCreateView returned. The insets listener is
        // set on it and is given topInsetView.
        final var root = binding.root;
        j.d(root, "getRoot(...)");
        binding.getClass();
        final var topInsetView = binding.topInsetView;
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(2, topInsetView));
    }

    /**
     * Flips exactly one section when passed one of the four cell layouts, and changes nothing for
     * any other layout. If a section's flag is true, it hides the body, plays the collapse
     * animation and switches to expand wording; otherwise it does the reverse, then negates the
     * flag. Example: on a first tap of claimableItemsLayout, invoiceRequirementsExpanded is false,
     * so layoutExpandableClaimableItems turns visible, its arrow plays the expand animation and
     * the flag becomes true; a second tap reverses all of this.
     */
    public final void toggleSection(final LinearLayout linearLayout) {
        // Shadows the field so every read below goes through one local reference; the getClass
        // calls that follow act as null checks on it.
        final var binding = this.binding;
        binding.getClass();
        // Arrow and body pairs, named after other sections but taken from binding as follows:
        // restrictedItemsCellDownArrow with layoutExpandableRestrictedItems,
        // claimableItemsCellDownArrow with layoutExpandableClaimableItems,
        // invoiceReqsCellDownArrow with layoutExpandableInvoiceReqs, and instructionCellDownArrow
        // with layoutExpandableInstructions.
        final var claimableCellArrow = (View) binding.restrictedItemsCellDownArrow;
        binding.getClass();
        final var claimableExpandableLayout = (View) binding.layoutExpandableRestrictedItems;
        binding.getClass();
        final var instructionsCellArrow = (View) binding.claimableItemsCellDownArrow;
        binding.getClass();
        final var instructionsExpandableLayout = (View) binding.layoutExpandableClaimableItems;
        binding.getClass();
        final var invoiceReqsCellArrow = (View) binding.invoiceReqsCellDownArrow;
        binding.getClass();
        final var invoiceExpandableLayout = (View) binding.layoutExpandableInvoiceReqs;
        binding.getClass();
        final var restrictedItemsCellArrow = (View) binding.instructionCellDownArrow;
        binding.getClass();
        final var restrictedItemsExpandableLayout = (View) binding.layoutExpandableInstructions;

        binding.getClass();
        // The four clickable cells. The if chain below passes linearLayout and one cell at a time
        // to j.a, in the order instructionsLayout, layoutInvoiceRequirements,
        // claimableItemsLayout, restrictedGoodsLayout, and the first true result picks the branch.
        final var claimableItemsCell = binding.restrictedGoodsLayout;
        binding.getClass();
        final var instructionsCell = binding.claimableItemsLayout;
        binding.getClass();
        final var invoiceRequirementsCell = binding.layoutInvoiceRequirements;
        binding.getClass();
        final var restrictedItemsCell = binding.instructionsLayout;

        // Branch for binding.instructionsLayout: its state is claimableExpanded, and it shows or
        // hides layoutExpandableInstructions with instructionCellDownArrow.
        if (j.a(linearLayout, restrictedItemsCell)) {
            // True means the body is currently visible, so this branch collapses it: the body
            // becomes GONE, the arrow plays the collapse animation, and the delegate and state
            // text switch to the expand and minimised wording.
            if (claimableExpanded) {
                restrictedItemsExpandableLayout.setVisibility(8);
                restrictedItemsCellArrow.startAnimation(getCollapseAnimation());
                final var expandDescription = (String) getString(R.string.action_expand);
                j.d(expandDescription, "getString(...)");
                ViewCompat.setAccessibilityDelegate(restrictedItemsCell, new ClickLabelDelegate(expandDescription));
                if (Build.VERSION.SDK_INT >= 30) {
                    restrictedItemsCell.setStateDescription(getString(R.string.minimised));
                }
            } else {
                // 0 is View.VISIBLE. The arrow plays the expand animation, and the cell switches
                // to the minimise action and the expanded state text.
                restrictedItemsExpandableLayout.setVisibility(0);
                restrictedItemsCellArrow.startAnimation(getExpandAnimation());
                final var minimiseDescription = (String) getString(R.string.action_minimise);
                j.d(minimiseDescription, "getString(...)");
                ViewCompat.setAccessibilityDelegate(restrictedItemsCell, new ClickLabelDelegate(minimiseDescription));
                if (Build.VERSION.SDK_INT >= 30) {
                    restrictedItemsCell.setStateDescription(getString(R.string.expanded));
                }
            }

            // The flag is flipped only after the views change, so afterwards it describes what is
            // now on screen; no other section's flag is touched.
            claimableExpanded = !claimableExpanded;
        } else {
            // Branch for binding.layoutInvoiceRequirements, tracked by instructionsExpanded, with
            // layoutExpandableInvoiceReqs and invoiceReqsCellDownArrow.
            if (j.a(linearLayout, invoiceRequirementsCell)) {
                if (instructionsExpanded) {
                    invoiceExpandableLayout.setVisibility(8);
                    invoiceReqsCellArrow.startAnimation(getCollapseAnimation());
                    final var expandDescription = (String) getString(R.string.action_expand);
                    j.d(expandDescription, "getString(...)");
                    ViewCompat.setAccessibilityDelegate(invoiceRequirementsCell, new ClickLabelDelegate(expandDescription));
                    if (Build.VERSION.SDK_INT >= 30) {
                        invoiceRequirementsCell.setStateDescription(getString(R.string.minimised));
                    }
                } else {
                    invoiceExpandableLayout.setVisibility(0);
                    invoiceReqsCellArrow.startAnimation(getExpandAnimation());
                    final var minimiseDescription = (String) getString(R.string.action_minimise);
                    j.d(minimiseDescription, "getString(...)");
                    ViewCompat.setAccessibilityDelegate(invoiceRequirementsCell, new ClickLabelDelegate(minimiseDescription));
                    if (Build.VERSION.SDK_INT >= 30) {
                        invoiceRequirementsCell.setStateDescription(getString(R.string.expanded));
                    }
                }

                instructionsExpanded = !instructionsExpanded;
            } else {
                // Branch for binding.claimableItemsLayout, tracked by invoiceRequirementsExpanded,
                // with layoutExpandableClaimableItems and claimableItemsCellDownArrow.
                if (j.a(linearLayout, instructionsCell)) {
                    if (invoiceRequirementsExpanded) {
                        instructionsExpandableLayout.setVisibility(8);
                        instructionsCellArrow.startAnimation(getCollapseAnimation());
                        final var expandDescription = (String) getString(R.string.action_expand);
                        j.d(expandDescription, "getString(...)");
                        ViewCompat.setAccessibilityDelegate(instructionsCell, new ClickLabelDelegate(expandDescription));
                        if (Build.VERSION.SDK_INT >= 30) {
                            instructionsCell.setStateDescription(getString(R.string.minimised));
                        }
                    } else {
                        instructionsExpandableLayout.setVisibility(0);
                        instructionsCellArrow.startAnimation(getExpandAnimation());
                        final var minimiseDescription = (String) getString(R.string.action_minimise);
                        j.d(minimiseDescription, "getString(...)");
                        ViewCompat.setAccessibilityDelegate(instructionsCell, new ClickLabelDelegate(minimiseDescription));
                        if (Build.VERSION.SDK_INT >= 30) {
                            instructionsCell.setStateDescription(getString(R.string.expanded));
                        }
                    }

                    invoiceRequirementsExpanded = !invoiceRequirementsExpanded;
                } else if (j.a(linearLayout, claimableItemsCell)) {
                    if (restrictedItemsExpanded) {
                        // Here the delegate is replaced before the body is hidden, the reverse of
                        // the other collapse branches; the final state is the same.
                        final var expandDescription = (String) getString(R.string.action_expand);
                        j.d(expandDescription, "getString(...)");
                        ViewCompat.setAccessibilityDelegate(claimableItemsCell, new ClickLabelDelegate(expandDescription));
                        claimableExpandableLayout.setVisibility(8);
                        claimableCellArrow.startAnimation(getCollapseAnimation());
                        if (Build.VERSION.SDK_INT >= 30) {
                            claimableItemsCell.setStateDescription(getString(R.string.minimised));
                        }
                    } else {
                        claimableExpandableLayout.setVisibility(0);
                        claimableCellArrow.startAnimation(getExpandAnimation());
                        final var minimiseDescription = (String) getString(R.string.action_minimise);
                        j.d(minimiseDescription, "getString(...)");
                        ViewCompat.setAccessibilityDelegate(claimableItemsCell, new ClickLabelDelegate(minimiseDescription));
                        if (Build.VERSION.SDK_INT >= 30) {
                            claimableItemsCell.setStateDescription(getString(R.string.expanded));
                        }
                    }

                    restrictedItemsExpanded = !restrictedItemsExpanded;
                }
            }
        }
    }

    /**
     * Returns the cached collapse animation, building it on the first call. The cast throws
     * ClassCastException if the supplier produced anything other than an Animation, and every call
     * returns the same instance.
     */
    public final Animation getCollapseAnimation() {
        final var value = collapseAnimationLazy.getValue();
        j.d(value, "getValue(...)");
        return (Animation) value;
    }

    /**
     * Expand counterpart of getCollapseAnimation, backed by expandAnimationLazy and likewise built
     * once and then reused.
     */
    public final Animation getExpandAnimation() {
        final var value = expandAnimationLazy.getValue();
        j.d(value, "getValue(...)");
        return (Animation) value;
    }
}
