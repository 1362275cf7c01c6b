/*
 * Holds fixed references to the 54 views of one layout, rooted at a ConstraintLayout. These
 * include twelve TextInputEditText and twelve TextInputLayout fields, two spinners, an
 * autocomplete field, three radio buttons, a submit button, a toolbar, rows and labels. The
 * constructor only stores its arguments, so every field is set once and never changes.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DetailFormBinding {
    /**
     * Root view of the layout; the other 53 fields are held alongside it.
     */
    public final ConstraintLayout root;
    public final LinearLayout rowOne;
    /**
     * spinner and spinnerTwo share a type, so the constructor cannot tell them apart if their
     * arguments are swapped.
     */
    public final Spinner spinner;
    public final LinearLayout rowTwo;
    /**
     * This is the only AppCompatAutoCompleteTextView, so its argument position cannot be confused
     * with another of the same type.
     */
    public final AppCompatAutoCompleteTextView autoCompleteField;
    public final Spinner spinnerTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    /**
     * labelOne and labelTwo come before titleLabel, while labelThree to labelFive sit at the end
     * of the constructor, after divider.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final LinearLayout rowSix;
    public final TextView titleLabel;
    /**
     * The numbers 1 to 12 only give the order in which the constructor takes these fields; nothing
     * here links editFieldN to inputLayoutN.
     */
    public final TextInputEditText editField1;
    public final TextInputEditText editField2;
    public final TextInputEditText editField3;
    public final TextInputEditText editField4;
    public final TextInputEditText editField5;
    public final TextInputEditText editField6;
    public final TextInputEditText editField7;
    public final TextInputEditText editField8;
    public final TextInputEditText editField9;
    public final TextInputEditText editField10;
    public final TextInputEditText editField11;
    public final TextInputEditText editField12;
    public final ConstraintLayout contentPanel;
    public final LinearLayout formLayout;
    /**
     * The only ScrollView; it comes between formLayout and inputLayout1 in the constructor.
     */
    public final ScrollView scrollView;
    /**
     * All twelve TextInputLayout arguments follow the edit fields as one block, after
     * contentPanel, formLayout and scrollView.
     */
    public final TextInputLayout inputLayout1;
    public final TextInputLayout inputLayout2;
    public final TextInputLayout inputLayout3;
    public final TextInputLayout inputLayout4;
    public final TextInputLayout inputLayout5;
    public final TextInputLayout inputLayout6;
    public final TextInputLayout inputLayout7;
    public final TextInputLayout inputLayout8;
    public final TextInputLayout inputLayout9;
    public final TextInputLayout inputLayout10;
    public final TextInputLayout inputLayout11;
    public final TextInputLayout inputLayout12;
    public final LinearLayout rowSeven;
    public final TextView statusText;
    public final LinearLayout rowEight;
    public final TextView hintText;
    public final ConstraintLayout footerLayout;
    /**
     * Three RadioButton fields; this class holds them but sets no checked state or grouping.
     */
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final Button submitButton;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Stores all 54 arguments in the fields of the same name with no null checks. Long runs of one
     * type (twelve TextInputEditText followed by twelve TextInputLayout), plus nine LinearLayout
     * and eight TextView spread across the list, mean a shifted argument still compiles and binds
     * the wrong view. Every caller must follow this exact order.
     */
    public DetailFormBinding(ConstraintLayout root, LinearLayout rowOne, Spinner spinner, LinearLayout rowTwo, AppCompatAutoCompleteTextView autoCompleteField, Spinner spinnerTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, TextView labelOne, TextView labelTwo, LinearLayout rowSix, TextView titleLabel, TextInputEditText editField1, TextInputEditText editField2, TextInputEditText editField3, TextInputEditText editField4, TextInputEditText editField5, TextInputEditText editField6, TextInputEditText editField7, TextInputEditText editField8, TextInputEditText editField9, TextInputEditText editField10, TextInputEditText editField11, TextInputEditText editField12, ConstraintLayout contentPanel, LinearLayout formLayout, ScrollView scrollView, TextInputLayout inputLayout1, TextInputLayout inputLayout2, TextInputLayout inputLayout3, TextInputLayout inputLayout4, TextInputLayout inputLayout5, TextInputLayout inputLayout6, TextInputLayout inputLayout7, TextInputLayout inputLayout8, TextInputLayout inputLayout9, TextInputLayout inputLayout10, TextInputLayout inputLayout11, TextInputLayout inputLayout12, LinearLayout rowSeven, TextView statusText, LinearLayout rowEight, TextView hintText, ConstraintLayout footerLayout, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, Button submitButton, Toolbar toolbar, View divider, TextView labelThree, TextView labelFour, TextView labelFive) {
        // root is assigned first, then each field in parameter order, which is also the order of
        // the field declarations.
        this.root = root;
        this.rowOne = rowOne;
        this.spinner = spinner;
        this.rowTwo = rowTwo;
        this.autoCompleteField = autoCompleteField;
        this.spinnerTwo = spinnerTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.rowSix = rowSix;
        this.titleLabel = titleLabel;
        this.editField1 = editField1;
        this.editField2 = editField2;
        this.editField3 = editField3;
        this.editField4 = editField4;
        this.editField5 = editField5;
        this.editField6 = editField6;
        this.editField7 = editField7;
        this.editField8 = editField8;
        this.editField9 = editField9;
        this.editField10 = editField10;
        this.editField11 = editField11;
        this.editField12 = editField12;
        this.contentPanel = contentPanel;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.inputLayout6 = inputLayout6;
        this.inputLayout7 = inputLayout7;
        this.inputLayout8 = inputLayout8;
        this.inputLayout9 = inputLayout9;
        this.inputLayout10 = inputLayout10;
        this.inputLayout11 = inputLayout11;
        this.inputLayout12 = inputLayout12;
        // rowSeven through labelFive follow the input layouts; footerLayout is the third
        // ConstraintLayout, after root and contentPanel.
        this.rowSeven = rowSeven;
        this.statusText = statusText;
        this.rowEight = rowEight;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.divider = divider;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
