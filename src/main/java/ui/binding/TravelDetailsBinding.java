/*
 * Inflates the travel details layout and finds each of its views once, so callers read final
 * fields instead of searching the view tree. inflate builds the view, optionally adds it to
 * parent, and hands the inflated root to the private constructor, which looks up every view
 * through require. A missing required id stops construction with a NullPointerException naming
 * that id, so a layout change shows at once rather than as a later null. focusableContentView
 * alone is looked up directly and may be null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import au.gov.talviza.trs.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_travel_details; focusableContentView is optional, every other one required. */
public final class TravelDetailsBinding {
    public final View root;
    public final Spinner countrySpinner;
    public final TextInputEditText etSpinnerPassportCountry;
    public final TextInputEditText etPassportNumber;
    public final TextInputEditText tvDepartureDate;
    public final TextInputLayout inputLayoutPassport;
    public final TextInputLayout inputLayoutIssuingCountrySpinner;
    public final TextInputLayout inputLayoutDepartureDate;
    public final RadioButton yesButtonAustralianResident;
    public final RadioButton noButtonAustralianResident;
    public final Toolbar toolbar;
    public final TextView tvHeadingDeclareGoods;
    public final View travelDetailsDateInfo;
    public final View travelDetailsDateError;
    public final View residencyErrorLayout;
    public final View travelDetailsResidencyInfo;
    public final View travelDetailsLayout;
    public final View focusableContentView;
    public final View topInsetView;
    public final Button travelDetailsSaveButton;

    /**
     * Runs only from inflate, on the layout's own root; each lookup searches below root, and a
     * view whose class differs from its field's type fails here with a ClassCastException.
     */
    private TravelDetailsBinding(View root) {
        this.root = root;
        countrySpinner = require(root, R.id.countrySpinner);
        etSpinnerPassportCountry = require(root, R.id.etSpinnerPassportCountry);
        etPassportNumber = require(root, R.id.etPassportNumber);
        tvDepartureDate = require(root, R.id.tvDepartureDate);
        inputLayoutPassport = require(root, R.id.inputLayoutPassport);
        inputLayoutIssuingCountrySpinner = require(root, R.id.inputLayoutIssuingCountrySpinner);
        inputLayoutDepartureDate = require(root, R.id.inputLayoutDepartureDate);
        yesButtonAustralianResident = require(root, R.id.yesButtonAustralianResident);
        noButtonAustralianResident = require(root, R.id.noButtonAustralianResident);
        toolbar = require(root, R.id.toolbar);
        tvHeadingDeclareGoods = require(root, R.id.tvHeadingDeclareGoods);
        travelDetailsDateInfo = require(root, R.id.travelDetailsDateInfo);
        travelDetailsDateError = require(root, R.id.travelDetailsDateError);
        residencyErrorLayout = require(root, R.id.residencyErrorLayout);
        travelDetailsResidencyInfo = require(root, R.id.travelDetailsResidencyInfo);
        travelDetailsLayout = require(root, R.id.travelDetailsLayout);
        // Looked up without require, so this field is null when the layout has no
        // focusableContentView and every user must check it.
        focusableContentView = ViewBindings.findChildViewById(root, R.id.focusableContentView);
        topInsetView = require(root, R.id.top_inset_view);
        travelDetailsSaveButton = require(root, R.id.travelDetailsSaveButton);
    }

    /**
     * Inflates with attach set to false and adds the view by hand, because inflating straight into
     * parent would return parent instead of the new layout; parent still supplies the layout
     * parameters, and it must not be null when attachToParent is true.
     */
    public static TravelDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_travel_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TravelDetailsBinding(root);
    }

    /**
     * Finds the view with that id under root and returns it as whatever type the caller's field
     * needs; a null result throws with the full resource name of the id, so the message says which
     * view is missing.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
