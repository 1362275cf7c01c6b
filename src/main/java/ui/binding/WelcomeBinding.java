/*
 * Plain holder of the welcome screen's views; its fields are public and mutable, so the code that
 * creates it must fill each one before use.
 */
package ui.binding;

import android.view.View;

/** The views of fragment_welcome that WelcomeFragment keeps. */
public final class WelcomeBinding {
    public View root;
    public View accessibilityInfoButton;
    public View appLogo;
    public View departmentLogo;
    public View termsAndConditionsLayout;
    public View termsAndConditionsText;
    public View topInsetView;
    public View acceptButton;
    public View instructionsLink;
    public View scrollView;
}
