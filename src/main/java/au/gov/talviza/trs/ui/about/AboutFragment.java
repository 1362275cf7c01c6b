/*
 * Builds an About screen with four collapsible sections (instructions, invoice requirements,
 * claimable items, restricted goods), two bullet lists filled from string-array resources and a
 * toolbar. onCreateView inflates the layout, checks every required child view and stores them in a
 * FragmentAboutBinding field. onViewCreated then reads that binding to add the bullet rows, attach
 * the click listeners and collapse every section body. toggleSection later shows or hides one body
 * and starts a rotation on its arrow. The shared state is the binding, four boolean expansion
 * flags and two lazily loaded rotation animations that all four arrows reuse.
 */
package au.gov.talviza.trs.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;

import about.AboutViewModel;
import app.payment.DispatchClickListener;
import about.SectionClickListener;

import au.gov.talviza.trs.R;

import databinding.FragmentAboutBinding;

import android.support.v4.media.session.a_2;

import kotlin.Lazy;

import x9.j;

import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AboutFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Expansion flags that toggleSection reads and flips, where false means the body it controls
     * is currently hidden; which flag belongs to which header is fixed by the branches in
     * toggleSection, and onViewCreated clears all four whenever a view is built.
     */
    public boolean claimableItemsExpanded;
    public boolean instructionsExpanded;
    public boolean invoiceRequirementsExpanded;
    public boolean restrictedItemsExpanded;
    /**
     * Holds the views found in onCreateView; it is null until onCreateView has run, and every
     * later method reads it from here rather than searching the view tree again.
     */
    public FragmentAboutBinding binding;

    /**
     * Each Lazy runs its initializer on the first getValue call and returns that same Animation on
     * every later call, so all four arrows share one open and one close animation; the first read
     * needs the fragment attached, because the initializer takes getContext().
     */
    public final Lazy<Object> rotateOpenAnimation = LazyKt.lazy(new OpenAnimationInitializer());
    public final Lazy<Object> rotateCloseAnimation = LazyKt.lazy(new CloseAnimationInitializer());
    public final Lazy<Object> viewModel = LazyKt.lazy(new ViewModelInitializer());


    /**
     * The layout id is handed to the base Fragment, but since onCreateView is overridden below,
     * the base class never inflates it; the inflation happens in onCreateView instead.
     */
    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    /**
     * The Lazy is typed as Object, so the value is cast here; it always holds the result of
     * AnimationUtils.loadAnimation from OpenAnimationInitializer.
     */
    public final Animation getRotateOpenAnimation() {
        Object value = rotateOpenAnimation.getValue();
        return (Animation) value;
    }

    public final Animation getRotateCloseAnimation() {
        Object value = rotateCloseAnimation.getValue();
        return (Animation) value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; container still supplies the layout params for the root.
        View inflate = inflater.inflate(R.layout.fragment_about, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.about_content_layout;
        // Each required view is checked in a fixed order, and id is updated just before every
        // check, so a null result from a_2.n stops the nesting and falls through to the exception
        // with id naming that first missing view; views checked later are never looked up.
        LinearLayout aboutContentLayout = (LinearLayout) a_2.n(inflate, R.id.about_content_layout);
        if (aboutContentLayout != null) {
            // The inflated root is used directly as the ConstraintLayout and is passed twice to
            // the binding constructor, once as the binding root and once as its own named field,
            // so the layout's root must stay a ConstraintLayout or this cast fails.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            id = R.id.aboutPageAppBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) a_2.n(inflate, R.id.aboutPageAppBarLayout);
            if (appBarLayout != null) {
                id = R.id.bulletListLayout;
                LinearLayout linearLayout = (LinearLayout) a_2.n(inflate, R.id.bulletListLayout);
                if (linearLayout != null) {
                    id = R.id.claimable_items_cell_down_arrow;
                    ImageView claimableItemsArrow = (ImageView) a_2.n(inflate, R.id.claimable_items_cell_down_arrow);
                    if (claimableItemsArrow != null) {
                        id = R.id.claimable_items_layout;
                        LinearLayout linearLayout2 = (LinearLayout) a_2.n(inflate, R.id.claimable_items_layout);
                        if (linearLayout2 != null) {
                            // Margin guidelines are optional and not checked.
                            Guideline endMargin = (Guideline) a_2.n(inflate, R.id.end_margin);
                            id = R.id.instruction_cell_down_arrow;
                            ImageView instructionArrow = (ImageView) a_2.n(inflate, R.id.instruction_cell_down_arrow);
                            if (instructionArrow != null) {
                                id = R.id.instructions1;
                                TextView textView = (TextView) a_2.n(inflate, R.id.instructions1);
                                if (textView != null) {
                                    id = R.id.instructions2;
                                    TextView textView2 = (TextView) a_2.n(inflate, R.id.instructions2);
                                    if (textView2 != null) {
                                        id = R.id.instructions3;
                                        TextView textView3 = (TextView) a_2.n(inflate, R.id.instructions3);
                                        if (textView3 != null) {
                                            id = R.id.instructions_layout;
                                            LinearLayout linearLayout3 = (LinearLayout) a_2.n(inflate, R.id.instructions_layout);
                                            if (linearLayout3 != null) {
                                                id = R.id.invoice_reqs_cell_down_arrow;
                                                ImageView invoiceReqsArrow = (ImageView) a_2.n(inflate, R.id.invoice_reqs_cell_down_arrow);
                                                if (invoiceReqsArrow != null) {
                                                    id = R.id.layout_expandable_claimable_items;
                                                    LinearLayout linearLayout4 = (LinearLayout) a_2.n(inflate, R.id.layout_expandable_claimable_items);
                                                    if (linearLayout4 != null) {
                                                        id = R.id.layout_expandable_instructions;
                                                        LinearLayout linearLayout5 = (LinearLayout) a_2.n(inflate, R.id.layout_expandable_instructions);
                                                        if (linearLayout5 != null) {
                                                            id = R.id.layout_expandable_invoice_reqs;
                                                            LinearLayout linearLayout6 = (LinearLayout) a_2.n(inflate, R.id.layout_expandable_invoice_reqs);
                                                            if (linearLayout6 != null) {
                                                                id = R.id.layout_expandable_restricted_items;
                                                                LinearLayout linearLayout7 = (LinearLayout) a_2.n(inflate, R.id.layout_expandable_restricted_items);
                                                                if (linearLayout7 != null) {
                                                                    id = R.id.layoutInvoiceRequirements;
                                                                    LinearLayout linearLayout8 = (LinearLayout) a_2.n(inflate, R.id.layoutInvoiceRequirements);
                                                                    if (linearLayout8 != null) {
                                                                        id = R.id.layoutRequirementBullets;
                                                                        LinearLayout linearLayout9 = (LinearLayout) a_2.n(inflate, R.id.layoutRequirementBullets);
                                                                        if (linearLayout9 != null) {
                                                                            id = R.id.restricted_goods_layout;
                                                                            LinearLayout linearLayout10 = (LinearLayout) a_2.n(inflate, R.id.restricted_goods_layout);
                                                                            if (linearLayout10 != null) {
                                                                                id = R.id.restricted_items_cell_down_arrow;
                                                                                ImageView restrictedItemsArrow = (ImageView) a_2.n(inflate, R.id.restricted_items_cell_down_arrow);
                                                                                if (restrictedItemsArrow != null) {
                                                                                    id = R.id.scroll_root;
                                                                                    LinearLayout linearLayout11 = (LinearLayout) a_2.n(inflate, R.id.scroll_root);
                                                                                    if (linearLayout11 != null) {
                                                                                        // Like endMargin, startMargin is looked up without a
                                                                                        // null check and may reach the binding as null, so
                                                                                        // code using it must allow for that.
                                                                                        Guideline startMargin = (Guideline) a_2.n(inflate, R.id.start_margin);
                                                                                        id = R.id.text_end_line_1;
                                                                                        Guideline textEndLine1 = (Guideline) a_2.n(inflate, R.id.text_end_line_1);
                                                                                        if (textEndLine1 != null) {
                                                                                            id = R.id.text_end_line_2;
                                                                                            Guideline textEndLine2 = (Guideline) a_2.n(inflate, R.id.text_end_line_2);
                                                                                            if (textEndLine2 != null) {
                                                                                                id = R.id.text_end_line_3;
                                                                                                Guideline textEndLine3 = (Guideline) a_2.n(inflate, R.id.text_end_line_3);
                                                                                                if (textEndLine3 != null) {
                                                                                                    id = R.id.text_end_line_4;
                                                                                                    Guideline textEndLine4 = (Guideline) a_2.n(inflate, R.id.text_end_line_4);
                                                                                                    if (textEndLine4 != null) {
                                                                                                        id = R.id.toolbar;
                                                                                                        Toolbar toolbar = (Toolbar) a_2.n(inflate, R.id.toolbar);
                                                                                                        if (toolbar != null) {
                                                                                                            id = R.id.tv_restricted_items;
                                                                                                            TextView textView4 = (TextView) a_2.n(inflate, R.id.tv_restricted_items);
                                                                                                            if (textView4 != null) {
                                                                                                                // The arguments are positional and must follow the
                                                                                                                // FragmentAboutBinding constructor's parameter order
                                                                                                                // exactly; swapping two views of the same type, such
                                                                                                                // as two LinearLayouts, would compile but bind the
                                                                                                                // wrong views.
                                                                                                                FragmentAboutBinding binding = new FragmentAboutBinding(constraintLayout, aboutContentLayout, constraintLayout, appBarLayout, linearLayout, claimableItemsArrow, linearLayout2, endMargin, instructionArrow, textView, textView2, textView3, linearLayout3, invoiceReqsArrow, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, restrictedItemsArrow, linearLayout11, startMargin, textEndLine1, textEndLine2, textEndLine3, textEndLine4, toolbar, textView4);
                                                                                                                j.b(binding);
                                                                                                                this.binding = binding;
                                                                                                                // The root is returned only after the binding is
                                                                                                                // stored, so onViewCreated, which the framework
                                                                                                                // calls with this view, always finds a non-null
                                                                                                                // binding.
                                                                                                                return constraintLayout;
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
        // Reached only when some check above failed; getResourceName gives the full
        // package:type/entry name, so a missing toolbar yields a message that ends in
        // ":id/toolbar".
        String resourceName2 = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each string in the array becomes one bullet row in the order given; an empty array adds
        // no rows and leaves the layout as inflated.
        String[] stringArray = getResources().getStringArray(R.array.invoice_requirements_array);
        Context context = requireContext();
        FragmentAboutBinding binding1 = this.binding;
        j.b(binding1);
        LinearLayout linearLayout = binding1.layoutRequirementBullets;
        // Bullet rows are only added to vertical layouts
        if (linearLayout.getOrientation() == 1) {
            for (String str2 : stringArray) {
                // Inflating against linearLayout with attachToRoot false gives the row that
                // parent's layout params without adding it, so the explicit addView below is what
                // appends it after any existing children.
                View inflate = LayoutInflater.from(context).inflate(R.layout.table_row_bullet_point, linearLayout, false);
                // The row layout must contain tvBulletPointContent; if it is missing, findViewById
                // returns null and setText throws a NullPointerException.
                View findViewById = inflate.findViewById(R.id.tvBulletPointContent);
                ((TextView) findViewById).setText(str2);
                linearLayout.addView(inflate);
            }
        }
        // Same process as above for the claimable-items list; because onCreateView makes a fresh
        // layout each time, rows from an earlier view are never added twice to the same list.
        String[] stringArray2 = getResources().getStringArray(R.array.what_i_can_claim_list);
        Context context2 = requireContext();
        FragmentAboutBinding binding2 = this.binding;
        j.b(binding2);
        LinearLayout linearLayout2 = binding2.bulletListLayout;
        if (linearLayout2.getOrientation() == 1) {
            for (String str3 : stringArray2) {
                View inflate2 = LayoutInflater.from(context2).inflate(R.layout.table_row_bullet_point, linearLayout2, false);
                View findViewById2 = inflate2.findViewById(R.id.tvBulletPointContent);
                ((TextView) findViewById2).setText(str3);
                linearLayout2.addView(inflate2);
            }
        }
        FragmentAboutBinding binding3 = this.binding;
        j.b(binding3);
        // Without a movement method, links in this TextView's text would show but not respond to
        // taps; LinkMovementMethod only acts on text that carries link spans.
        binding3.instructions3.setMovementMethod(LinkMovementMethod.getInstance());
        FragmentAboutBinding binding4 = this.binding;
        j.b(binding4);
        binding4.toolbar.setNavigationOnClickListener(new DispatchClickListener(6, this));
        FragmentAboutBinding binding5 = this.binding;
        j.b(binding5);
        // Each of the four headers gets its own listener object holding this fragment, the current
        // binding and a distinct index from 0 to 3, so a binding made for a recreated view gets
        // fresh listeners here.
        binding5.instructionsLayout.setOnClickListener(new SectionClickListener(this, binding5, 0));
        binding5.layoutInvoiceRequirements.setOnClickListener(new SectionClickListener(this, binding5, 1));
        binding5.claimableItemsLayout.setOnClickListener(new SectionClickListener(this, binding5, 2));
        binding5.restrictedGoodsLayout.setOnClickListener(new SectionClickListener(this, binding5, 3));
        // Every body starts collapsed (8 is View.GONE). toggleSection treats a false flag as
        // "currently hidden", so the flags are cleared with them, also when the view is made again.
        this.claimableItemsExpanded = false;
        this.instructionsExpanded = false;
        this.invoiceRequirementsExpanded = false;
        this.restrictedItemsExpanded = false;
        binding5.layoutExpandableClaimableItems.setVisibility(8);
        binding5.layoutExpandableInstructions.setVisibility(8);
        binding5.layoutExpandableInvoiceReqs.setVisibility(8);
        binding5.layoutExpandableRestrictedItems.setVisibility(8);
    }

    /**
     * Shows or hides one section body based on which header layout is passed in, and keeps its
     * flag in step. Example: the first call with instructionsLayout after onViewCreated finds its
     * flag false, sets the body to 0 (VISIBLE), starts the open rotation and sets the flag true; a
     * second call sets 8 (GONE), starts the close rotation and sets the flag false again. A layout
     * matching none of the four headers changes nothing.
     */
    public final void toggleSection(LinearLayout linearLayout) {
        FragmentAboutBinding binding = this.binding;
        j.b(binding);
        // The branch is chosen by j.a on the passed layout and each header in turn, and at most
        // one branch runs per call, so only one section changes state each time.
        if (j.a(linearLayout, binding.instructionsLayout)) {
            if (this.claimableItemsExpanded) {
                binding.layoutExpandableInstructions.setVisibility(8);
                // The shared close Animation starts on this arrow; if another arrow is running the
                // same instance at that moment, both follow that one animation's timing.
                binding.instructionCellDownArrow.startAnimation(getRotateCloseAnimation());
            } else {
                binding.layoutExpandableInstructions.setVisibility(0);
                binding.instructionCellDownArrow.startAnimation(getRotateOpenAnimation());
            }
            // The flag is flipped only after the visibility and animation match its old value, so
            // it always records the state the body has just been put into.
            this.claimableItemsExpanded = !this.claimableItemsExpanded;
        } else if (j.a(linearLayout, binding.layoutInvoiceRequirements)) {
            if (this.instructionsExpanded) {
                binding.layoutExpandableInvoiceReqs.setVisibility(8);
                binding.invoiceReqsCellDownArrow.startAnimation(getRotateCloseAnimation());
            } else {
                binding.layoutExpandableInvoiceReqs.setVisibility(0);
                binding.invoiceReqsCellDownArrow.startAnimation(getRotateOpenAnimation());
            }
            this.instructionsExpanded = !this.instructionsExpanded;
        } else if (j.a(linearLayout, binding.claimableItemsLayout)) {
            if (this.invoiceRequirementsExpanded) {
                binding.layoutExpandableClaimableItems.setVisibility(8);
                binding.claimableItemsCellDownArrow.startAnimation(getRotateCloseAnimation());
            } else {
                binding.layoutExpandableClaimableItems.setVisibility(0);
                binding.claimableItemsCellDownArrow.startAnimation(getRotateOpenAnimation());
            }
            this.invoiceRequirementsExpanded = !this.invoiceRequirementsExpanded;
        } else if (j.a(linearLayout, binding.restrictedGoodsLayout)) {
            if (this.restrictedItemsExpanded) {
                binding.layoutExpandableRestrictedItems.setVisibility(8);
                binding.restrictedItemsCellDownArrow.startAnimation(getRotateCloseAnimation());
            } else {
                binding.layoutExpandableRestrictedItems.setVisibility(0);
                binding.restrictedItemsCellDownArrow.startAnimation(getRotateOpenAnimation());
            }
            this.restrictedItemsExpanded = !this.restrictedItemsExpanded;
        }
    }

    /**
     * Zero-argument Kotlin function used as the initializer for rotateCloseAnimation; super(0)
     * declares that arity to the Lambda base class.
     */
    private final class CloseAnimationInitializer extends Lambda<Object> implements Function0<Object> {

        public CloseAnimationInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // getContext() returns null when the fragment is not attached, and loadAnimation needs
            // a real context to read the resource, so the first getRotateCloseAnimation call must
            // happen while the fragment is attached.
            return AnimationUtils.loadAnimation(AboutFragment.this.getContext(), R.anim.anim_rotate_180_close);
        }
    }

    /**
     * Zero-argument initializer for rotateOpenAnimation, built the same way as
     * CloseAnimationInitializer but loading the open rotation resource.
     */
    private final class OpenAnimationInitializer extends Lambda<Object> implements Function0<Object> {

        public OpenAnimationInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The same attachment rule as the close animation applies here, since this also runs
            // once, on the first getRotateOpenAnimation call.
            return AnimationUtils.loadAnimation(AboutFragment.this.getContext(), R.anim.anim_rotate_180_open);
        }
    }

    private final class ViewModelInitializer extends Lambda<Object> implements Function0<Object> {

        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return (AboutViewModel) new ViewModelProvider(AboutFragment.this.requireActivity()).get(AboutViewModel.class);
        }
    }
}
