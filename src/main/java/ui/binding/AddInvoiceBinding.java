/*
 * Holds twenty-nine views of the add-invoice layout in final fields that the constructor sets
 * once. It only stores references: it inflates nothing and checks nothing, so each field is
 * exactly what the caller passed. Many views share a type: four TextInputLayouts, five
 * TextInputEditTexts and a dozen LinearLayouts. Arguments passed in the wrong slot therefore
 * compile without complaint.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of fragment_add_invoice; focusableContentView is optional, the others required. */
public final class AddInvoiceBinding {
    /**
     * The root is a ConstraintLayout, as are addInvoiceCoordinatorLayout, both buttons and
     * focusableContentView; only their names tell them apart.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout addInvoiceCoordinatorLayout;
    public final NestedScrollView addInvoiceScrollView;
    /**
     * The add-item and delete buttons are ConstraintLayouts, not Buttons, so click handling is set
     * on the layouts themselves.
     */
    public final ConstraintLayout btnAddItemToInvoice;
    public final ConstraintLayout btnAppBarDeleteInvoice;
    public final LinearLayout bulletListLayout;
    public final TextInputEditText tvABN;
    public final TextInputEditText tvInvoiceNumber;
    public final TextInputEditText tvOtherGoods;
    /**
     * tvRetailerName has no TextInputLayout among these fields, unlike the ABN, invoice number,
     * invoice date and other goods fields.
     */
    public final TextInputEditText tvRetailerName;
    public final ImageView expandArrowIcon;
    /**
     * The only optional view, so it may be null; guard every read of it.
     */
    public final ConstraintLayout focusableContentView;
    public final LinearLayout focusableInvoiceLinearLayout;
    public final LinearLayout expandableButton;
    /**
     * InputLayoutBinder.bind takes one edit field and one of these layouts, such as tvABN with
     * inputLayoutAbn.
     */
    public final TextInputLayout inputLayoutAbn;
    public final TextInputLayout inputLayoutInvoiceDate;
    public final TextInputLayout inputLayoutInvoiceNumber;
    public final TextInputLayout inputLayoutOtherGoods;
    public final TextView terms;
    public final LinearLayout invoiceDateInfoLayout;
    public final RecyclerView invoiceItemsRecyclerView;
    public final LinearLayout invoiceItemsRequiredLayout;
    public final LinearLayout invoiceValueLimitWarning;
    public final LinearLayout itemInfoLayoutExpanded;
    public final LinearLayout otherGoodsLayout;
    public final Button saveButton;
    public final Toolbar toolbar;
    /**
     * A plain View; WindowInsetsListener sizes it to the status-bar height when given it.
     */
    public final View topInsetView;
    /**
     * Comes last, after topInsetView, apart from the other edit texts near the top, and the
     * constructor expects it in that final position.
     */
    public final TextInputEditText tvInvoiceDate;

    /**
     * Twenty-nine positional parameters in field order; swapping two of the same type compiles and
     * binds the wrong view.
     */
    public AddInvoiceBinding(ConstraintLayout root, ConstraintLayout addInvoiceCoordinatorLayout,
            NestedScrollView addInvoiceScrollView, ConstraintLayout btnAddItemToInvoice,
            ConstraintLayout btnAppBarDeleteInvoice, LinearLayout bulletListLayout, TextInputEditText tvABN,
            TextInputEditText tvInvoiceNumber, TextInputEditText tvOtherGoods, TextInputEditText tvRetailerName,
            ImageView expandArrowIcon, ConstraintLayout focusableContentView,
            LinearLayout focusableInvoiceLinearLayout, LinearLayout expandableButton,
            TextInputLayout inputLayoutAbn, TextInputLayout inputLayoutInvoiceDate,
            TextInputLayout inputLayoutInvoiceNumber, TextInputLayout inputLayoutOtherGoods, TextView terms,
            LinearLayout invoiceDateInfoLayout, RecyclerView invoiceItemsRecyclerView,
            LinearLayout invoiceItemsRequiredLayout, LinearLayout invoiceValueLimitWarning,
            LinearLayout itemInfoLayoutExpanded, LinearLayout otherGoodsLayout, Button saveButton, Toolbar toolbar,
            View topInsetView, TextInputEditText tvInvoiceDate) {
        this.root = root;
        this.addInvoiceCoordinatorLayout = addInvoiceCoordinatorLayout;
        this.addInvoiceScrollView = addInvoiceScrollView;
        this.btnAddItemToInvoice = btnAddItemToInvoice;
        this.btnAppBarDeleteInvoice = btnAppBarDeleteInvoice;
        this.bulletListLayout = bulletListLayout;
        this.tvABN = tvABN;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvOtherGoods = tvOtherGoods;
        this.tvRetailerName = tvRetailerName;
        this.expandArrowIcon = expandArrowIcon;
        this.focusableContentView = focusableContentView;
        this.focusableInvoiceLinearLayout = focusableInvoiceLinearLayout;
        this.expandableButton = expandableButton;
        this.inputLayoutAbn = inputLayoutAbn;
        this.inputLayoutInvoiceDate = inputLayoutInvoiceDate;
        this.inputLayoutInvoiceNumber = inputLayoutInvoiceNumber;
        this.inputLayoutOtherGoods = inputLayoutOtherGoods;
        this.terms = terms;
        this.invoiceDateInfoLayout = invoiceDateInfoLayout;
        this.invoiceItemsRecyclerView = invoiceItemsRecyclerView;
        this.invoiceItemsRequiredLayout = invoiceItemsRequiredLayout;
        this.invoiceValueLimitWarning = invoiceValueLimitWarning;
        this.itemInfoLayoutExpanded = itemInfoLayoutExpanded;
        this.otherGoodsLayout = otherGoodsLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.topInsetView = topInsetView;
        this.tvInvoiceDate = tvInvoiceDate;
    }
}
