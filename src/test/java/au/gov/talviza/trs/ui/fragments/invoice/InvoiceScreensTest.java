/*
 * Drives the invoice list, the invoice form and the add-item screen through the app's nav host,
 * with invoices stored as JSON under keys invoice1, invoice2 and onward in the shared store. Tests
 * either fill forms by clicking through addInvoice, pickDate and addItem, or seed the store with
 * storeInvoice and then open the list; results are read back through storedInvoice. Every click
 * drains the main looper so that navigation, dialogs and saves complete before the asserts.
 * RecyclerViews are laid out by hand so view holders exist for position lookups. In the list,
 * position 0 is the ABN header and that ABN's invoices follow it.
 */
package au.gov.talviza.trs.ui.fragments.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.AppScreenTest;
import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.GoodsType;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.invoice.Item;

import common.AssetAndDateUtils;

import java.util.ArrayList;
import java.util.Arrays;

import json.JsonSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The invoices list, adding and editing an invoice, and its items, driven through the app's nav host. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest extends AppScreenTest {
    /**
     * Positions in the add-item goods spinner, passed to setSelection by addItem.
     */
    private static final int CLOTHING = 0;
    private static final int OTHER = 10;
    private static final int WINE = 13;

    @Test
    public void invoiceWithTwoItemsIsStoredAndListedUnderItsAbn() {
        ViewInvoicesFragment list = openList();
        assertEquals(View.VISIBLE, list.getBinding().noInvoicesText.getVisibility());
        assertEquals(View.GONE, list.getBinding().invoicesList.getVisibility());

        AddInvoiceFragment form = addInvoice(list);
        form.getBinding().tvABN.setText("51824753556");
        // Typed with two spaces; the stored and listed number has one, so the form collapses
        // repeated spaces.
        form.getBinding().tvInvoiceNumber.setText("INV  7");
        pickDate(form);
        form = addItem(form, CLOTHING, "200");
        form = addItem(form, WINE, "150.50");
        click(form.getBinding().saveButton);

        // The first invoice saved lands under key invoice1.
        Invoice stored = storedInvoice(1);
        assertEquals("51824753556", stored.getAbn());
        assertEquals("INV 7", stored.getInvoiceNumber());
        assertEquals(2, stored.getItems().size());
        // 200 + 150.50 = 350.50.
        assertEquals(350.5, stored.getInvoiceTotal(), 0.001);

        list = (ViewInvoicesFragment) shown();
        assertEquals(View.GONE, list.getBinding().noInvoicesText.getVisibility());
        assertEquals("$350.50", list.getBinding().tvInvoiceTotal.getText().toString());
        // GST is one eleventh of every amount; wine adds 14.5% of its own.
        assertEquals("$53.69", list.getBinding().tvEstimatedRefund.getText().toString());
        // Row 0 is the header for the ABN with its total, and row 1 is the invoice under it.
        RecyclerView rows = laidOut(list.getBinding().invoicesRecyclerView);
        assertEquals("51824753556", text(rows, 0, R.id.tvSummaryHeaderABN));
        assertEquals("$350.50", text(rows, 0, R.id.tvHeaderABNTotal));
        assertEquals("INV 7", text(rows, 1, R.id.tvSummaryInvoiceCellInvoiceNumber));
        assertEquals("$350.50", text(rows, 1, R.id.tvSummaryInvoiceCellInvoiceTotal));
    }

    @Test
    public void invalidAbnAndMissingItemEachBlockTheSave() {
        AddInvoiceFragment form = addInvoice(openList());
        form.getBinding().tvABN.setText("51824753556");
        pickDate(form);
        // With no items and a valid ABN, only the items-required notice shows and the ABN field
        // has no error.
        click(form.getBinding().saveButton);
        assertUnableToSave(form);
        assertEquals(View.VISIBLE, form.getBinding().invoiceItemsRequiredLayout.getVisibility());
        assertNull(form.getBinding().inputLayoutAbn.getError());

        form = addItem(form, CLOTHING, "100");
        // The same digits with the last one changed fail the ABN check; the item requirement is
        // now met, so only the ABN error shows.
        form.getBinding().tvABN.setText("51824753557");
        click(form.getBinding().saveButton);
        assertUnableToSave(form);
        assertEquals(View.GONE, form.getBinding().invoiceItemsRequiredLayout.getVisibility());
        assertEquals(main.getString(R.string.abn_required_error), form.getBinding().inputLayoutAbn.getError().toString());
    }

    @Test
    public void itemIsDeletedAfterTheDialog() {
        // Seeded directly with one clothing item and one other-goods item, so the form opens with
        // the other-goods section shown.
        storeInvoice(1, invoice(0, item("A", "Clothing and footwear", 100), item("K", "Other goods", 50)));
        ViewInvoicesFragment list = openList();
        // Position 1 is the invoice cell under the ABN header at 0; tapping it opens that invoice
        // in the form for editing.
        click(laidOut(list.getBinding().invoicesRecyclerView).findViewHolderForAdapterPosition(1).itemView);
        AddInvoiceFragment form = (AddInvoiceFragment) shown();
        assertEquals(View.VISIBLE, form.getBinding().otherGoodsLayout.getVisibility());

        RecyclerView items = laidOut(form.getBinding().invoiceItemsRecyclerView);
        click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteItemButton));
        // Confirming the dialog removes the other-goods item, and with no such item left the
        // other-goods section hides.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals(View.GONE, form.getBinding().otherGoodsLayout.getVisibility());

        // Saving after the delete writes invoice1 back with only the clothing item, so the total
        // drops to 100.
        click(form.getBinding().saveButton);
        Invoice stored = storedInvoice(1);
        assertEquals(1, stored.getItems().size());
        assertEquals(100.0, stored.getInvoiceTotal(), 0.001);
    }

    @Test
    public void invoiceIsDeletedFromTheListAndTheRestReKeyed() {
        // Every key of invoice_preferences in use: the list offers no further invoice.
        for (int id = 0; id < 10; id++) {
            // Key invoiceN holds id N-1 and number INVN, because invoice() numbers from id + 1.
            storeInvoice(id + 1, invoice(id, item("A", "Clothing and footwear", 20)));
        }
        ViewInvoicesFragment list = openList();
        assertEquals(View.GONE, list.getBinding().btnAddInvoice.getVisibility());
        RecyclerView rows = laidOut(list.getBinding().invoicesRecyclerView);
        // $200 from one business refunds nothing.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutNotEnoughSpent).getVisibility());

        // Position 1 is the first invoice, INV1; the long press must be consumed and opens the
        // bottom sheet that holds the delete action.
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.btnBottomSheetDelete));

        // After the delete the remaining invoices shift down one key: invoice1 now holds INV2 with
        // id 0, invoice9 holds INV10 and invoice10 is empty. An item count of 10 is the header
        // plus nine invoices, and with a key free again the add button returns.
        assertFalse(sheet.isShowing());
        assertEquals("INV2", storedInvoice(1).getInvoiceNumber());
        assertEquals(0, storedInvoice(1).getId());
        assertEquals("INV10", storedInvoice(9).getInvoiceNumber());
        assertEquals("", store.read("", "invoice10"));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getBinding().btnAddInvoice.getVisibility());
    }

    @Test
    public void itemScreenListsEachGoodsTypeOnceWhenItsViewIsMadeAgain() {
        AddInvoiceFragment form = addInvoice(openList());
        click(form.getBinding().btnAddItemToInvoice);
        AddItemFragment itemForm = (AddItemFragment) shown();
        // The spinner's count before the view is destroyed.
        int choices = itemForm.binding.spinner.getCount();
        // Detaching and then attaching destroys and recreates the view of the same fragment
        // instance, so the setup that fills the spinner runs again; the count must not grow,
        // meaning goods types are not appended a second time.
        itemForm.getParentFragmentManager().beginTransaction().detach(itemForm).commitNow();
        itemForm.getParentFragmentManager().beginTransaction().attach(itemForm).commitNow();
        assertEquals(choices, itemForm.binding.spinner.getCount());
    }

    @Test
    public void recycledInvoiceRowShowsTheNumberAndRetailerThatAnEarlierRowHid() {
        // An invoice with no number and no retailer sits at position 1, and one with both at
        // position 2; both come under the same ABN header.
        Invoice bare = invoice(0, item("A", "Clothing and footwear", 20));
        bare.setInvoiceNumber("");
        bare.setRetailerName("");
        storeInvoice(1, bare);
        storeInvoice(2, invoice(1, item("A", "Clothing and footwear", 20)));
        RecyclerView rows = laidOut(openList().getBinding().invoicesRecyclerView);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A fresh holder of the invoice-cell type is bound first to the bare invoice and then to
        // the full one, as a recycled row would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.invoiceNumberLayout).getVisibility());
        adapter.bindViewHolder(holder, 2);
        // The second bind must show again the number and retailer rows that the first bind hid.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.invoiceNumberLayout).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.retailerNameLayout).getVisibility());
    }

    @Test
    public void abnPassesOnlyWithElevenDigitsAndItsChecksum() {
        AddInvoiceFragment form = addInvoice(openList());
        // Pairs of ABN and expected result: a valid ABN, eleven digits whose checksum fails, ten
        // digits, and a letter in place of the last digit.
        String[][] cases = {
                {"53004085616", "true"},
                {"10000000000", "false"},
                {"5182475355", "false"},
                {"5182475355a", "false"}};
        for (String[] abn : cases) {
            form.getBinding().tvABN.setText(abn[0]);
            // The ABN is the assertion message, so a failure names the case that broke.
            assertEquals(abn[0], Boolean.parseBoolean(abn[1]), form.validateAbn());
        }
    }

    @Test
    public void invoiceDateCountsFromSixtyDaysBeforeDepartureToDeparture() {
        // Departure is 01/03/2025 throughout. The departure day itself counts, and 31/12/2024,
        // exactly sixty days before (1 + 31 + 28), counts too. 30/12/2024, sixty-one days before,
        // does not, nor does a day after departure or a date that does not exist.
        assertTrue(AssetAndDateUtils.isEligibleInvoiceDate("01/03/2025", "01/03/2025"));
        assertTrue(AssetAndDateUtils.isEligibleInvoiceDate("31/12/2024", "01/03/2025"));
        assertFalse(AssetAndDateUtils.isEligibleInvoiceDate("30/12/2024", "01/03/2025"));
        assertFalse(AssetAndDateUtils.isEligibleInvoiceDate("02/03/2025", "01/03/2025"));
        assertFalse(AssetAndDateUtils.isEligibleInvoiceDate("31/02/2025", "01/03/2025"));
    }

    private ViewInvoicesFragment openList() {
        return (ViewInvoicesFragment) open(R.id.viewInvoicesFragment);
    }

    private AddInvoiceFragment addInvoice(ViewInvoicesFragment list) {
        click(list.getBinding().btnAddInvoice);
        return (AddInvoiceFragment) shown();
    }

    /** Picks today in the form's date picker. */
    private void pickDate(AddInvoiceFragment form) {
        // Opening the field shows the date picker, and its positive button accepts the picker's
        // initial date.
        click(form.getBinding().tvInvoiceDate);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Adds an item through the add-item screen and returns to the invoice form. */
    private AddInvoiceFragment addItem(AddInvoiceFragment form, int goodsType, String amount) {
        click(form.getBinding().btnAddItemToInvoice);
        AddItemFragment itemForm = (AddItemFragment) shown();
        // Draining the looper lets any selection callback the spinner posts run before the amount
        // is typed.
        itemForm.binding.spinner.setSelection(goodsType);
        idle();
        itemForm.binding.descInput.setText(amount);
        click(itemForm.binding.submitButton);
        return (AddInvoiceFragment) shown();
    }

    /**
     * Checks a failed save: the unable-to-save dialog is up, dismissing it leaves the same form on
     * screen, and nothing was stored under invoice1.
     */
    private void assertUnableToSave(AddInvoiceFragment form) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.unable_to_save_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertTrue(shown() == form);
        assertEquals("", store.read("", "invoice1"));
    }

    /**
     * Builds an invoice whose total is the sum of its items' amounts, with a fixed ABN, retailer
     * and date; id N gets number INV(N+1), so id 0 is INV1.
     */
    private static Invoice invoice(int id, Item... items) {
        double total = 0;
        for (Item item : items) {
            total += item.getAmountPaid();
        }
        return new Invoice(id, "51824753556", "Shop", "INV" + (id + 1), "01/03/2025",
                new ArrayList<>(Arrays.asList(items)), total, null, true);
    }

    private static Item item(String code, String name, double amount) {
        return new Item(new GoodsType(code, name), amount);
    }

    /**
     * Writes the invoice as JSON under key invoiceN and commits it, so the list finds it when it
     * opens.
     */
    private void storeInvoice(int number, Invoice invoice) {
        store.put(new JsonSerializer().toJson(invoice), "invoice" + number);
        store.commit();
    }

    private Invoice storedInvoice(int number) {
        return new JsonSerializer().fromJson(Invoice.class, store.read("", "invoice" + number));
    }

    /**
     * Measures and lays out at a fixed 1080 by 4000 so the RecyclerView creates holders for its
     * rows; without a layout, findViewHolderForAdapterPosition finds none.
     */
    private static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Drains the main looper after each click so the navigation, dialogs and saves it sets off are
     * done before the next step.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }
}
