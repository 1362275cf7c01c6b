/*
 * Copies a spinner's selected entry into a text field of the detail form, then clears that field's
 * focus. actionId 0 targets editField11 and any other value targets editField12, with the same
 * mapping in both callbacks. Clearing focus means a later focus gain on the field is reported
 * again.
 */
package app.payment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import ui.binding.DetailFormBinding;

public final class FormItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int actionId;
    public final DetailFormBinding form;

    public FormItemSelectedListener(DetailFormBinding detailFormBinding, int i) {
        this.actionId = i;
        this.form = detailFormBinding;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Adapter adapter;
        Object item;
        switch (this.actionId) {
            case 0: {
                DetailFormBinding detailFormBinding = this.form;
                TextView textView = detailFormBinding.editField11;
                // If the AdapterView or its adapter is null, item stays null and String.valueOf
                // writes the text "null" into the field.
                if (adapterView != null && (adapter = adapterView.getAdapter()) != null) {
                    item = adapter.getItem(i);
                } else {
                    item = null;
                }
                // String.valueOf accepts any item type, so the field shows the item's toString. A
                // plain String entry appears unchanged.
                textView.setText(String.valueOf(item));
                detailFormBinding.editField11.clearFocus();
                return;
            }
            default: {
                DetailFormBinding detailFormBinding = this.form;
                TextView textView = detailFormBinding.editField12;
                if (adapterView != null && (adapter = adapterView.getAdapter()) != null) {
                    item = adapter.getItem(i);
                } else {
                    item = null;
                }
                textView.setText(String.valueOf(item));
                detailFormBinding.editField12.clearFocus();
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // With no selection, the field's text is left as it was and only its focus is removed.
        switch (this.actionId) {
            case 0:
                this.form.editField11.clearFocus();
                return;
            default:
                this.form.editField12.clearFocus();
                return;
        }
    }
}
