/*
 * Builds the welcome screen. onCreateView inflates the layout, checks that each required child
 * view exists and stores them in a WelcomeBinding. onViewCreated then wires click listeners,
 * accessibility labels, an HTML link and window-inset handling onto those stored views. The
 * binding field is the shared state: onViewCreated, onResume and updateThemeColors all read it, so
 * they depend on onCreateView having finished first. updateThemeColors swaps in dark backgrounds
 * and logos in night mode, and it runs both at view setup and on every resume.
 */
package au.gov.talviza.trs.ui.fragments.home;

import insets.WindowInsetsListener;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;


import androidx.fragment.app.Fragment;

import ui.binding.WelcomeBinding;

import androidx.core.view.ViewCompat;

import app.claims.WelcomeClickListener;

import x9.Intrinsics;
import accessibility.ClickLabelDelegate;

/**
 * Fragment that shows the welcome page of the application.
 */
public final class WelcomeFragment extends Fragment {

    /**
     * Tag used by the Log.d call in onDestroy.
     */
    public final String logTag = "WelcomeFragment";

    /**
     * Holds the views found by onCreateView and stays null until that method succeeds; every other
     * method here reads it and assumes it is set.
     */
    public WelcomeBinding binding;

    /**
     * Default constructor.
     */
    public WelcomeFragment() {
        // Passes the same layout id that onCreateView inflates by hand; because onCreateView is
        // overridden, that explicit inflation is what produces the view.
        super(au.gov.talviza.trs.R.layout.fragment_welcome);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; the container is still passed so its layout parameters apply.
        View view = inflater.inflate(au.gov.talviza.trs.R.layout.fragment_welcome, group, false);
        // The layout's root must be a ConstraintLayout; any other root type fails here with a
        // ClassCastException before any child lookup.
        ConstraintLayout root = (ConstraintLayout) view;
        // Id of the view being looked up, reported if that view is missing
        int missingId = au.gov.talviza.trs.R.id.btn_accessibility_info;
        // Lookups run as a fixed chain: before each required view is fetched, missingId is set to
        // its id, and a null result skips straight to the throw below, so the exception names the
        // first absent required view. Example: if ivAppLogo is null, missingId still holds that id
        // when the throw runs.
        Button accessibilityInfoButton = (Button) a_2.n(view, au.gov.talviza.trs.R.id.btn_accessibility_info);
        if (accessibilityInfoButton != null) {
            // These guideline lookups have no null check and leave missingId unchanged, so absent
            // guidelines do not stop the screen from building.
            Guideline btnEndMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.btnEndMargin);
            Guideline btnStartMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.btnStartMargin);
            Guideline endMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.endMargin);
            missingId = au.gov.talviza.trs.R.id.icon_placement_guideline;
            // This guideline is required, but its value is not kept; the check only enforces its
            // presence.
            if ((Guideline) a_2.n(view, au.gov.talviza.trs.R.id.icon_placement_guideline) != null) {
                missingId = au.gov.talviza.trs.R.id.ivAppLogo;
                ImageView appLogo = (ImageView) a_2.n(view, au.gov.talviza.trs.R.id.ivAppLogo);
                if (appLogo != null) {
                    missingId = au.gov.talviza.trs.R.id.ivDepartmentLogo;
                    ImageView departmentLogo = (ImageView) a_2.n(view, au.gov.talviza.trs.R.id.ivDepartmentLogo);
                    if (departmentLogo != null) {
                        Guideline startMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.startMargin);
                        missingId = au.gov.talviza.trs.R.id.termsAndConditionsLayout;
                        LinearLayout termsAndConditionsLayout = (LinearLayout) a_2.n(view,
                                au.gov.talviza.trs.R.id.termsAndConditionsLayout);
                        if (termsAndConditionsLayout != null) {
                            missingId = au.gov.talviza.trs.R.id.termsAndConditionsText;
                            TextView termsAndConditionsText = (TextView) a_2.n(view,
                                    au.gov.talviza.trs.R.id.termsAndConditionsText);
                            if (termsAndConditionsText != null) {
                                missingId = au.gov.talviza.trs.R.id.top_inset_view;
                                View topInsetView = a_2.n(view, au.gov.talviza.trs.R.id.top_inset_view);
                                if (topInsetView != null) {
                                    missingId = au.gov.talviza.trs.R.id.welcomeAcceptButton;
                                    Button acceptButton = (Button) a_2.n(view,
                                            au.gov.talviza.trs.R.id.welcomeAcceptButton);
                                    if (acceptButton != null) {
                                        missingId = au.gov.talviza.trs.R.id.welcomeInstructionsPartOne;
                                        // The three instruction layouts are likewise checked for
                                        // presence only and are not stored in the binding.
                                        if ((LinearLayout) a_2.n(view,
                                                au.gov.talviza.trs.R.id.welcomeInstructionsPartOne) != null) {
                                            missingId = au.gov.talviza.trs.R.id.welcomeInstructionsPartThree;
                                            if ((LinearLayout) a_2.n(view,
                                                    au.gov.talviza.trs.R.id.welcomeInstructionsPartThree) != null) {
                                                missingId = au.gov.talviza.trs.R.id.welcomeInstructionsPartTwo;
                                                if ((LinearLayout) a_2.n(view,
                                                        au.gov.talviza.trs.R.id.welcomeInstructionsPartTwo) != null) {
                                                    missingId = au.gov.talviza.trs.R.id.welcome_screen_info_link;
                                                    TextView instructionsLink = (TextView) a_2.n(view,
                                                            au.gov.talviza.trs.R.id.welcome_screen_info_link);
                                                    if (instructionsLink != null) {
                                                        missingId = au.gov.talviza.trs.R.id.welcomeScrollView;
                                                        ScrollView scrollView = (ScrollView) a_2.n(view,
                                                                au.gov.talviza.trs.R.id.welcomeScrollView);
                                                        if (scrollView != null) {
                                                            // Reached only when every required lookup above
                                                            // returned non-null, so every binding field set here
                                                            // is non-null.
                                                            WelcomeBinding welcomeBinding = new WelcomeBinding();
                                                            welcomeBinding.root = root;
                                                            welcomeBinding.accessibilityInfoButton = accessibilityInfoButton;
                                                            welcomeBinding.appLogo = appLogo;
                                                            welcomeBinding.departmentLogo = departmentLogo;
                                                            welcomeBinding.termsAndConditionsLayout = termsAndConditionsLayout;
                                                            welcomeBinding.termsAndConditionsText = termsAndConditionsText;
                                                            welcomeBinding.topInsetView = topInsetView;
                                                            welcomeBinding.acceptButton = acceptButton;
                                                            welcomeBinding.instructionsLink = instructionsLink;
                                                            welcomeBinding.scrollView = scrollView;
                                                            binding = welcomeBinding;
                                                            Intrinsics.d(root, "getRoot(...)");
                                                            return root;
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
        // getResourceName gives the full "package:type/entry" name, so a missing logo yields a
        // message ending in ":id/ivAppLogo".
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout lacking a required view therefore fails at inflation rather than later inside
        // onViewCreated.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applies the night-mode visuals each time the fragment returns to the foreground, in
        // addition to the call made in onViewCreated.
        updateThemeColors();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.e(view, "view");

        // Runs before any listener is attached; onCreateView has set the binding by the time this
        // lifecycle callback runs.
        updateThemeColors();
        WelcomeBinding welcomeBinding = this.binding;
        Intrinsics.b(welcomeBinding);
        Button acceptButton = (Button) welcomeBinding.acceptButton;
        // The label comes from the button's own resources and is handed to the accessibility
        // delegate, which is built from that string.
        String string = acceptButton.getResources()
            .getString(au.gov.talviza.trs.R.string.action_accept_terms_conditions);
        Intrinsics.d(string, "getString(...)");
        ViewCompat.setAccessibilityDelegate(acceptButton, new ClickLabelDelegate(string));
        // Each of the three clickable views gets a WelcomeClickListener bound to this fragment
        // with its own integer: 1 for the accept button, 2 for the terms text and 0 for the
        // accessibility info button.
        acceptButton.setOnClickListener(new WelcomeClickListener(this, 1));

        TextView termsConditionsText = (TextView) welcomeBinding.termsAndConditionsText;
        String string2 = termsConditionsText.getResources()
            .getString(au.gov.talviza.trs.R.string.action_view_terms_conditions);
        Intrinsics.d(string2, "getString(...)");
        ViewCompat.setAccessibilityDelegate(termsConditionsText, new ClickLabelDelegate(string2));
        termsConditionsText.setOnClickListener(new WelcomeClickListener(this, 2));

        Button accessibilityInfoButton = (Button) welcomeBinding.accessibilityInfoButton;
        accessibilityInfoButton.setOnClickListener(new WelcomeClickListener(this, 0));

        TextView link = (TextView) welcomeBinding.instructionsLink;
        // The text set by the layout is turned into a plain string and reparsed as HTML with flags
        // 0 (legacy mode), so markup in the string resource becomes spans such as links.
        String linkHtml = link.getText().toString();
        link.setText(Html.fromHtml(linkHtml, 0));
        // LinkMovementMethod makes the link spans respond to taps, and the next call exposes those
        // clickable spans to accessibility services.
        link.setMovementMethod(LinkMovementMethod.getInstance());
        ViewCompat.enableAccessibleClickableSpanSupport(link);

        ConstraintLayout root = (ConstraintLayout) welcomeBinding.root;
        Intrinsics.d(root, "getRoot(...)");
        // Insets applied to the root are handled by a WindowInsetsListener that receives the
        // integer 2 and the top inset view.
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(2, (View) welcomeBinding.topInsetView));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Logged at debug level when the fragment instance itself is destroyed, not just its view.
        Log.d(logTag, "onDestroy: ☠️Fragment destroyed");
    }

    /**
     * Changes views only in night mode; in any other mode it returns early and leaves the views as
     * they are.
     */
    public final void updateThemeColors() {

        // Example: a uiMode of 0x21 masks to 0x20, which equals UI_MODE_NIGHT_YES, so the method
        // goes on; 0x11 masks to 0x10, so it returns.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return;
        }
        // The scroll view's background drawable is removed, and the terms layout gets the
        // dark-mode background colour.
        WelcomeBinding welcomeBinding = this.binding;
        Intrinsics.b(welcomeBinding);
        ((ScrollView) welcomeBinding.scrollView).setBackground(null);

        LinearLayout termsAndConditionsLayout = (LinearLayout) welcomeBinding.termsAndConditionsLayout;
        Resources resources = this.getResources();
        Context backgroundContext = this.getContext();
        // getContext() returns null when the fragment is not attached; a null theme is then
        // passed, which the Resources calls accept.
        Resources.Theme theme = backgroundContext != null ? backgroundContext.getTheme() : null;
        termsAndConditionsLayout.setBackgroundColor(resources.getColor(au.gov.talviza.trs.R.color.dark_mode_light_background, theme));

        ImageView imageView = (ImageView) welcomeBinding.appLogo;
        Resources resources2 = this.getResources();
        Context context = this.getContext();
        // Both logos are replaced with their dark-mode drawables, resolved against the context's
        // theme when a context is available.
        imageView.setImageDrawable(resources2.getDrawable(au.gov.talviza.trs.R.drawable.trs_logo_dark_mode, context != null ? context.getTheme() : null));

        ImageView imageView2 = (ImageView) welcomeBinding.departmentLogo;
        Resources resources3 = this.getResources();
        Context context2 = this.getContext();
        imageView2.setImageDrawable(resources3.getDrawable(au.gov.talviza.trs.R.drawable.home_affairs_inline_darkmode, context2 != null ? context2.getTheme() : null));
    }

}
