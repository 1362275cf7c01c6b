/*
 * Robolectric tests of the payment details form. Each test builds MainActivity with an in-memory
 * keystore and opens an EncryptedSession used to read and seed stored values, then navigates to
 * the form from whatever screen is showing. Forms are filled through DetailFormBinding fields and
 * submitted, then checked by what the store holds under resource-named keys and by reopening the
 * form to see the saved values restored. Invalid input must show its field error and leave both
 * the method key and the details key empty. The last test seeds travel details and invoices as
 * hand-written JSON to check the refund shown and the invoice prompt.
 */
package au.gov.talviza.trs.ui.fragments.payment_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.measurement.EncryptedSession;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.activities.MainActivity;
import au.gov.talviza.trs.ui.fragments.invoice.ViewInvoicesFragment;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.binding.DetailFormBinding;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsFragmentTest {
    private MainActivity activity;
    private EncryptedSession store;

    @Before
    public void setUp() {
        InMemoryAndroidKeyStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        store = new EncryptedSession(activity, 12);
    }

    private Fragment shown() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // The nav host's primary navigation fragment is the screen currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private DetailFormBinding open() {
        // Navigates from whatever screen is current, then drains the looper so the form's view and
        // binding exist before they are returned.
        NavHostFragment.findNavController(shown()).navigate(R.id.paymentDetailsFragment);
        idle();
        return ((PaymentDetailsFragment) shown()).get_binding();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String stored(int key) {
        // Keys are string resources; the failure tests expect an empty string back when nothing
        // was saved.
        return store.read("", activity.getString(key));
    }

    private DetailFormBinding saveBankAccount(String bsb) {
        DetailFormBinding form = open();
        // rowTwo picks the bank-account method; editField1 then takes the name, editField3 the BSB
        // and editField2 the account number, as the restore test reads them back.
        click(form.rowTwo);
        form.editField1.setText("Jo Smith");
        form.editField3.setText(bsb);
        form.editField2.setText("12345678");
        click(form.submitButton);
        return form;
    }

    /** A cheque in Australian dollars to Sydney; the country is typed in lower case and left. */
    private DetailFormBinding saveAustralianCheque(String postcode) {
        DetailFormBinding form = open();
        // rowFive picks the cheque method. Currency position 5 is restored later as Australian
        // Dollar, and state position 1 as New South Wales.
        click(form.rowFive);
        form.spinnerTwo.setSelection(5);
        form.editField9.setText("Smith");
        form.editField10.setText("Jo");
        form.autoCompleteField.setText("australia");
        // Typing does not move focus, so the focus-loss listener is called by hand; the lower-case
        // entry is then restored as the listed name Australia.
        form.autoCompleteField.getOnFocusChangeListener().onFocusChange(form.autoCompleteField, false);
        form.editField4.setText("1 George St");
        form.editField6.setText("Sydney");
        form.spinner.setSelection(1);
        form.editField7.setText(postcode);
        click(form.submitButton);
        return form;
    }

    @Test
    public void bankAccountIsSavedAndRestored() {
        saveBankAccount("123456");
        assertEquals("Australian bank account", stored(R.string.payment_method_key));
        // Leaving the form is how a successful save shows.
        assertTrue(!(shown() instanceof PaymentDetailsFragment));

        DetailFormBinding form = open();
        // Reopening shows the bank-account rows, filled with the stored values.
        assertEquals(View.VISIBLE, form.rowOne.getVisibility());
        assertEquals(View.GONE, form.rowThree.getVisibility());
        assertEquals("Jo Smith", form.editField1.getText().toString());
        assertEquals("123456", form.editField3.getText().toString());
        assertEquals("12345678", form.editField2.getText().toString());
    }

    @Test
    public void fiveDigitBsbShowsItsErrorAndStoresNothing() {
        DetailFormBinding form = saveBankAccount("12345");
        // A five-digit BSB fails the six-digit rule, so neither key is written.
        assertEquals(activity.getString(R.string.bsb_six_digits), String.valueOf(form.inputLayout4.getError()));
        assertEquals("", stored(R.string.payment_method_key));
        assertEquals("", stored(R.string.bank_account_key));
    }

    @Test
    public void australianChequeIsSavedAndRestored() {
        saveAustralianCheque("2000");
        assertEquals("Cheque", stored(R.string.payment_method_key));
        assertTrue(!(shown() instanceof PaymentDetailsFragment));

        DetailFormBinding form = open();
        assertEquals(View.VISIBLE, form.rowFour.getVisibility());
        assertEquals("Australian Dollar", form.spinnerTwo.getSelectedItem().toString());
        assertEquals("Australia", form.autoCompleteField.getText().toString());
        // inputLayout3 shows once Australia is the country, and the state spinner keeps New South
        // Wales.
        assertEquals(View.VISIBLE, form.inputLayout3.getVisibility());
        assertEquals("New South Wales", form.spinner.getSelectedItem().toString());
        assertEquals("2000", form.editField7.getText().toString());
    }

    @Test
    public void missingAustralianPostcodeShowsItsErrorAndStoresNothing() {
        DetailFormBinding form = saveAustralianCheque("");
        assertEquals(activity.getString(R.string.postcode_empty_prompt), String.valueOf(form.inputLayout12.getError()));
        assertEquals("", stored(R.string.payment_method_key));
        assertEquals("", stored(R.string.cheque_key));
    }

    private void storeInvoice(String key, String date, double amount) {
        // Built by hand: the key doubles as ABN and invoice number, with one item of the given
        // amount.
        store.put("{\"abn\":\"" + key + "\",\"retailerName\":\"Shop\",\"invoiceNumber\":\"" + key
                + "\",\"invoiceDate\":\"" + date + "\",\"items\":[{\"goodsType\":{\"code\":\"G\",\"name\":\"Goods\"},"
                + "\"amountPaid\":" + amount + "}]}", key);
        store.commit();
    }

    /** A refund of a thousand dollars or more matches its recomputation; an invoice left out of it does not. */
    @Test
    public void invoicesIssuePromptShowsOnlyForAnIssueAndOpensTheInvoices() {
        // The departure date put here is committed by the commit inside storeInvoice below.
        store.put("{\"departureDate\":\"20/06/2025\"}", activity.getString(R.string.travel_details_key));
        storeInvoice("invoice1", "01/06/2025", 11000.0);
        DetailFormBinding form = open();
        // 11000 / 11 = 1000.00 from the one invoice dated within sixty days of 20/06/2025; with no
        // issue, rowSeven stays hidden.
        assertEquals("$1000.00", form.titleLabel.getText().toString());
        assertEquals(View.GONE, form.rowSeven.getVisibility());

        // Leaves the form so it is rebuilt from the store on the next open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // 01/01/2025 falls before the sixty-day window, which opens on 21/04/2025 for a departure
        // on 20/06/2025.
        storeInvoice("invoice2", "01/01/2025", 110.0);
        form = open();
        assertEquals("2", form.hintText.getText().toString());
        // rowSeven is now shown, and tapping it goes to the invoices list.
        click(form.rowSeven);
        assertTrue(shown() instanceof ViewInvoicesFragment);
    }
}
