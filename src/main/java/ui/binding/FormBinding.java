package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of one form layout. Every field is final and set only by the constructor.
 */
public final class FormBinding {
    public final ConstraintLayout root;
    public final TextInputEditText titleInput;
    public final TextInputEditText descInput;
    public final LinearLayout row1;
    public final ConstraintLayout container;
    public final Spinner spinner;
    public final TextInputLayout nameLayout;
    public final TextInputLayout emailLayout;
    public final LinearLayout row2;
    public final Button submitButton;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView messageText;
    /** The amount field's layout, which shows the amount errors. */
    public final TextInputLayout amountLayout;
    /** The view sized to the status bar (the same view as divider). */
    public final View topInsetView;

    /**
     * Arguments are stored with no null checks; nameLayout takes emailLayout and topInsetView takes
     * divider. Several parameters share a type, so passing them in the wrong order still compiles.
     */
    public FormBinding(ConstraintLayout rootView, TextInputEditText descInput, TextInputEditText titleInput, LinearLayout row1, ConstraintLayout container, Spinner spinner, TextInputLayout amountLayout, TextInputLayout emailLayout, LinearLayout row2, Button submitButton, Toolbar toolbar, View divider, TextView messageText) {
        // The field is named root but is filled from the rootView parameter.
        this.root = rootView;
        this.titleInput = titleInput;
        this.descInput = descInput;
        this.row1 = row1;
        this.container = container;
        this.spinner = spinner;
        this.nameLayout = emailLayout;
        this.emailLayout = emailLayout;
        this.row2 = row2;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.divider = divider;
        this.messageText = messageText;
        this.amountLayout = amountLayout;
        this.topInsetView = divider;
    }
}
