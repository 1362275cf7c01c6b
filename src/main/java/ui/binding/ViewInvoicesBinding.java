/*
 * Inflates the invoice list layout and finds its views once into final fields, failing at
 * construction if any is missing. The layout's root doubles as invoicesLayout, and every other
 * view is required.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.gov.talviza.trs.R;

/**
 * The views of fragment_view_invoices. invoicesList holds the totals and the list and is hidden
 * when there are no invoices; noInvoicesText and emptyInvoicesHint are shown then instead.
 */
public final class ViewInvoicesBinding {
    public final LinearLayout invoicesLayout;
    public final View topInsetView;
    public final Toolbar toolbar;
    public final LinearLayout invoicesList;
    public final TextView tvInvoiceTotal;
    public final TextView tvEstimatedRefund;
    public final RecyclerView invoicesRecyclerView;
    public final TextView noInvoicesText;
    public final LinearLayout emptyInvoicesHint;
    public final Button btnAddInvoice;
    public final Button btnDone;

    /**
     * The cast requires the layout's root element to be a LinearLayout; any other root type throws
     * ClassCastException before a lookup runs.
     */
    private ViewInvoicesBinding(View root) {
        invoicesLayout = (LinearLayout) root;
        topInsetView = require(root, R.id.top_inset_view);
        toolbar = require(root, R.id.toolbar);
        invoicesList = require(root, R.id.invoicesList);
        tvInvoiceTotal = require(root, R.id.tvInvoiceTotal);
        tvEstimatedRefund = require(root, R.id.tvEstimatedRefund);
        invoicesRecyclerView = require(root, R.id.invoicesRecyclerView);
        noInvoicesText = require(root, R.id.noInvoicesText);
        emptyInvoicesHint = require(root, R.id.emptyInvoicesHint);
        btnAddInvoice = require(root, R.id.btnAddInvoice);
        btnDone = require(root, R.id.btnDone);
    }

    /**
     * Never attaches the view: parent only supplies layout parameters, and the caller must add
     * invoicesLayout wherever it belongs.
     */
    public static ViewInvoicesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ViewInvoicesBinding(inflater.inflate(R.layout.fragment_view_invoices, parent, false));
    }

    /**
     * Same lookup as in the travel details binding: a null result throws a NullPointerException
     * naming the missing id, and the result is cast to the field's type.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
