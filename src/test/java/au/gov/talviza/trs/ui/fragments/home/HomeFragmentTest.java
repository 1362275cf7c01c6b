/*
 * Tests the Home screen on top of AppScreenTest. Accepting the welcome opens it without an up
 * arrow, its three step indicators and invoice count follow what the store holds, and each button
 * navigates to its screen. The two delete buttons clear either the invoices or the whole store
 * after a confirming dialog. Stored data is written straight into the shared store before Home is
 * reopened, so Home reads it afresh.
 */
package au.gov.talviza.trs.ui.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import au.gov.talviza.trs.AppScreenTest;
import au.gov.talviza.trs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppScreenTest {

    @Test
    public void acceptingTheWelcomeOpensHome() {
        main.findViewById(R.id.welcomeAcceptButton).performClick();
        idle();
        assertTrue(host().getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        // Home is the top screen here, so the toolbar shows no navigation icon.
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void stepsShowWhatIsStored() {
        HomeFragment home = showHome();
        // With an empty store every step is incomplete and the invoice label counts 0.
        assertFalse(home.travelDetailsComplete || home.invoicesComplete || home.paymentDetailsComplete);
        assertShown(R.id.homeTravelDetailsIncomplete, R.id.homeMyInvoicesIncomplete, R.id.homePaymentDetailsIncomplete);
        assertEquals(main.getString(R.string.my_invoices) + " (0)", label(home));

        storeClaim();
        // Reopening Home after storeClaim makes it read the new records; the label then counts the
        // one stored invoice.
        home = showHome();
        assertTrue(home.travelDetailsComplete && home.invoicesComplete && home.paymentDetailsComplete);
        assertShown(R.id.homeTravelDetailsCheck, R.id.homeMyInvoicesCheck, R.id.homePaymentDetailsCheck);
        assertEquals(main.getString(R.string.my_invoices) + " (1)", label(home));
    }

    @Test
    public void eachButtonOpensItsScreenAndBackLeavesTheApp() {
        HomeFragment home = showHome();
        // A separate controller with RecordingNavigator registered under the fragment name
        // replaces the real fragment navigator. Setting it on Home's view makes every button use
        // it, so clicks only move the current destination and Home's views stay on screen for the
        // next click.
        NavController nav = new NavController(main);
        nav.getNavigatorProvider().addNavigator(new RecordingNavigator());
        nav.setGraph(R.xml.nav_graph);
        Navigation.setViewNavController(home.requireView(), nav);
        // Pairs of a button id and the destination it must reach; present claim and my QR code
        // both land on the claim summary.
        int[][] buttons = {
                {R.id.homeTravelDetailsButton, R.id.travelDetailsFragment},
                {R.id.homeMyInvoicesButton, R.id.viewInvoicesFragment},
                {R.id.homePaymentDetailsButton, R.id.paymentDetailsFragment},
                {R.id.homePresentClaimButton, R.id.claimSummaryFragment},
                {R.id.homeMyQrCodeButton, R.id.claimSummaryFragment},
                {R.id.homeInformationButton, R.id.aboutFragment}};
        for (int[] button : buttons) {
            main.findViewById(button[0]).performClick();
            assertEquals(button[1], nav.getCurrentDestination().getId());
        }

        // A back press on Home must finish the activity rather than return to an earlier screen.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteInvoicesRemovesOnlyTheInvoices() {
        storeClaim();
        HomeFragment home = showHome();
        // confirm clicks the button and then the alert's positive button; afterwards invoice1 is
        // gone while the travel details remain.
        confirm(R.id.homeDeleteInvoicesClaimButton);
        assertEquals("", store.read("", "invoice1"));
        assertFalse(store.read("", main.getString(R.string.travel_details_key)).isEmpty());
        assertFalse(home.invoicesComplete);
        assertShown(R.id.homeMyInvoicesIncomplete);
        assertSnackbar(R.string.delete_invoices_confirmed);
    }

    @Test
    public void deleteClaimClearsTheStore() {
        storeClaim();
        HomeFragment home = showHome();
        confirm(R.id.homeDeleteClaimButton);
        // Deleting the claim empties every preference in the store, not just the claim keys.
        assertTrue(store.preferences.getAll().isEmpty());
        assertFalse(home.travelDetailsComplete || home.invoicesComplete || home.paymentDetailsComplete);
        assertShown(R.id.homeTravelDetailsIncomplete, R.id.homeMyInvoicesIncomplete, R.id.homePaymentDetailsIncomplete);
        assertSnackbar(R.string.delete_claim_confirmed);
    }

    /** Travel details leaving in ten days, a payment method and one invoice of today refunding $100. */
    private void storeClaim() {
        // Dates are formatted relative to today, so the departure stays ten days ahead and the
        // invoice date stays today, and the test does not depend on the day it runs.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, 10);
        store.put("{\"passportNo\":\"PA1234567\",\"australianResident\":\"No\",\"departureDate\":\""
                + format.format(departure.getTime()) + "\"}", main.getString(R.string.travel_details_key));
        store.put("Cheque", main.getString(R.string.payment_method_key));
        store.put("{\"id\":1,\"abn\":\"51824753556\",\"retailerName\":\"Shop\",\"invoiceNumber\":\"A1\","
                + "\"invoiceDate\":\"" + format.format(Calendar.getInstance().getTime()) + "\","
                + "\"items\":[{\"goodsType\":{\"code\":\"G\",\"name\":\"Goods\"},\"amountPaid\":1100.0}],"
                + "\"invoiceTotal\":1100.0}", "invoice1");
        store.commit();
    }

    private HomeFragment showHome() {
        return (HomeFragment) open(R.id.homeFragment);
    }

    /**
     * Idles after the click so the dialog exists, and again after the positive click so the
     * deletion and the snackbar are done.
     */
    private void confirm(int buttonId) {
        main.findViewById(buttonId).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String label(HomeFragment home) {
        return ((TextView) home.requireView().findViewById(R.id.homeMyInvoicesTextView)).getText().toString();
    }

    private void assertShown(int... ids) {
        for (int id : ids) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    /**
     * Searches the whole window for a view whose text contains the message, which is where a
     * snackbar would appear.
     */
    private void assertSnackbar(int messageId) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(messageId), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    /** Stands in for the fragment navigator: records the destination without creating its fragment. */
    @Navigator.Name("fragment")
    static final class RecordingNavigator extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Extras extras) {
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }
}
