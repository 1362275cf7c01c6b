/*
 * When an entry is chosen in the goods-type list, shows or hides a warning row and copies the
 * chosen entry's text into titleInput. It bounds the position by goodsTypeNames and indexes
 * goodsTypes with the same position. It writes to two bindings: the fragment's own binding for the
 * warning row and message, and the one passed in for the title.
 */
package invoice.listeners;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.invoice.AddItemFragment;

import kotlin.jvm.internal.Intrinsics;
import ui.binding.FormBinding;

public final class GoodsTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FormBinding binding;
    public final AddItemFragment fragment;

    public GoodsTypeSelectionListener(AddItemFragment addItemFragment, FormBinding formBinding) {
        this.fragment = addItemFragment;
        this.binding = formBinding;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Object item;
        AddItemFragment addItemFragment = this.fragment;
        // Only positions below the last index of goodsTypeNames are examined. With five names,
        // positions 0 to 3 are checked and position 4 leaves the warning row as it was. goodsTypes
        // must reach that bound, or get throws IndexOutOfBoundsException.
        if (position < addItemFragment.goodsTypeNames.size() - 1) {
            String code = addItemFragment.goodsTypes.get(position).getCode();
            // For a one-character string, String.hashCode equals the character's code, so 69, 71,
            // 75 and 78 match "E", "G", "K" and "N". The equals checks then rule out longer
            // strings with the same hash. For example, code "K" gives 75, passes equals, and shows
            // other_item_warning.
            int hashCode = code.hashCode();

            // Show a warning for the goods categories that need one, hide it otherwise
            if (hashCode != 69) {
                if (hashCode != 71) {
                    if (hashCode != 75) {
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Any code outside the
                        // four letters hides the row, so a warning from an earlier pick does not
                        // stay shown.
                        if (hashCode != 78 || !code.equals("N")) {
                            FormBinding formBinding = addItemFragment.binding;
                            Intrinsics.checkNotNull(formBinding);
                            formBinding.row2.setVisibility(8);
                        } else {
                            FormBinding formBinding = addItemFragment.binding;
                            Intrinsics.checkNotNull(formBinding);
                            formBinding.row2.setVisibility(0);
                            FormBinding formBinding2 = addItemFragment.binding;
                            Intrinsics.checkNotNull(formBinding2);
                            formBinding2.messageText.setText(addItemFragment.getResources().getString(R.string.wine_item_warning));
                        }
                    } else if (!code.equals("K")) {
                        FormBinding formBinding = addItemFragment.binding;
                        Intrinsics.checkNotNull(formBinding);
                        formBinding.row2.setVisibility(8);
                    } else {
                        FormBinding formBinding = addItemFragment.binding;
                        Intrinsics.checkNotNull(formBinding);
                        formBinding.row2.setVisibility(0);
                        FormBinding formBinding2 = addItemFragment.binding;
                        Intrinsics.checkNotNull(formBinding2);
                        formBinding2.messageText.setText(addItemFragment.getResources().getString(R.string.other_item_warning));
                    }
                } else if (!code.equals("G")) {
                    FormBinding formBinding = addItemFragment.binding;
                    Intrinsics.checkNotNull(formBinding);
                    formBinding.row2.setVisibility(8);
                } else {
                    FormBinding formBinding = addItemFragment.binding;
                    Intrinsics.checkNotNull(formBinding);
                    formBinding.row2.setVisibility(0);
                    FormBinding formBinding2 = addItemFragment.binding;
                    Intrinsics.checkNotNull(formBinding2);
                    formBinding2.messageText.setText(addItemFragment.getResources().getString(R.string.eyewear_item_warning));
                }
            } else if (!code.equals("E")) {
                FormBinding formBinding = addItemFragment.binding;
                Intrinsics.checkNotNull(formBinding);
                formBinding.row2.setVisibility(8);
            } else {
                FormBinding formBinding = addItemFragment.binding;
                Intrinsics.checkNotNull(formBinding);
                formBinding.row2.setVisibility(0);
                FormBinding formBinding2 = addItemFragment.binding;
                Intrinsics.checkNotNull(formBinding2);
                formBinding2.messageText.setText(addItemFragment.getResources().getString(R.string.computers_item_warning));
            }
        }
        FormBinding formBinding3 = this.binding;
        TextView textView = formBinding3.titleInput;
        Adapter adapter;
        // A null adapter view or adapter gives a null item, which String.valueOf turns into the
        // text "null".
        if (adapterView != null && (adapter = adapterView.getAdapter()) != null) {
            item = adapter.getItem(position);
        } else {
            item = null;
        }
        textView.setText(String.valueOf(item));
        // Focus is cleared after the text is set, and also in onNothingSelected, so titleInput
        // does not keep focus after either selection callback.
        formBinding3.titleInput.clearFocus();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        this.binding.titleInput.clearFocus();
    }
}
