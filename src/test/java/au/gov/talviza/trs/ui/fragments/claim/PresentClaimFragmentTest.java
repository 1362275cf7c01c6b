/*
 * Drives the present-claim screen end to end. storeClaim writes a traveller, two invoices and a
 * payment choice into the encrypted store, openSummary reaches the claim summary from Home, and
 * accepting the summary opens the screen under test. Each test then decodes the QR code in
 * ivQrCode with ZXing and matches its text against a header, the travel part, the invoice part and
 * a payment part that depends on the method. storeClaim, openSummary and idle are static, so
 * ClaimSummaryFragmentTest reuses the same setup.
 */
package au.gov.talviza.trs.ui.fragments.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.measurement.EncryptedSession;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.activities.MainActivity;
import au.gov.talviza.trs.data.model.invoice.GoodsType;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.invoice.Item;
import au.gov.talviza.trs.data.model.payment_details.BankAccount;
import au.gov.talviza.trs.data.model.payment_details.Cheque;
import au.gov.talviza.trs.data.model.payment_details.Country;
import au.gov.talviza.trs.data.model.payment_details.Currency;
import au.gov.talviza.trs.data.model.travel_details.PassportCountry;
import au.gov.talviza.trs.data.model.travel_details.TravelDetails;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.regex.Pattern;

import json.JsonSerializer;
import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The present-claim screen, reached by accepting the claim summary opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class PresentClaimFragmentTest {
    /**
     * The cheque goes to Victoria, Australia, which the payload carries as the state code VIC and
     * the country code AU; the second address line is empty.
     */
    private static final Cheque CHEQUE_TO_MELBOURNE = new Cheque(new Currency("AUD", "Australian dollar"),
            "Citizen", "Jane", new Country("AU", "Australia"), "1 Main St", "", "Melbourne", "Victoria", "3000");
    /**
     * Travel part expected for the stored traveller: passport country, number, departure
     * 20/06/2025 written as yyyyMMdd, and the resident flag N.
     */
    private static final String TRAVEL = ":GBR:PA1234567:20250620:N";
    /**
     * Invoice part traced from storeClaim: INV-1's two A items of 100.0 and 20.0 sum to A12000 and
     * its K item of 50.25 gives K5025, so amounts appear in cents per goods code, followed by
     * INV-1's description. INV-2 has one N item of 330.0 and no description.
     */
    private static final String INVOICES = "^51824753556^INV-1^20250601%A12000%K5025~Camera bag"
            + "^12345678901^INV-2^20250610%N33000";

    private MainActivity activity;

    @Before
    public void setUp() {
        InMemoryAndroidKeyStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Stores the traveller leaving on departure, two invoices (INV-2 alone refunds over $27) and the payment. */
    static void storeClaim(MainActivity activity, String departure, String method, int detailsKey, Object details) {
        // Writes through a fresh session and saves, so screens opened afterwards read these
        // records from the store.
        EncryptedSession store = new EncryptedSession(activity, 12);
        JsonSerializer json = new JsonSerializer();
        store.put(json.toJson(new TravelDetails("PA1234567", new PassportCountry("GBR", "United Kingdom"), "N",
                departure)), activity.getString(R.string.travel_details_key));
        // Invoices go under the keys of R.array.invoice_preferences in order, INV-1 under the
        // first and INV-2 under the second.
        String[] keys = activity.getResources().getStringArray(R.array.invoice_preferences);
        // INV-1's total of 170.25 is 100.0 plus 50.25 plus 20.0.
        store.put(json.toJson(new Invoice(0, "51824753556", "Camera shop", "INV-1", "01/06/2025",
                Arrays.asList(new Item(new GoodsType("A", "Electronics"), 100.0),
                        new Item(new GoodsType("K", "Other"), 50.25),
                        new Item(new GoodsType("A", "Electronics"), 20.0)),
                170.25, "Camera bag", true)), keys[0]);
        store.put(json.toJson(new Invoice(1, "12345678901", "Wine cellar", "INV-2", "10/06/2025",
                Arrays.asList(new Item(new GoodsType("N", "Wine"), 330.0)), 330.0, null, true)), keys[1]);
        store.put(method, activity.getString(R.string.payment_method_key));
        // Credit card needs no details, so callers pass detailsKey 0 with null details and no
        // details record is written.
        if (details != null) {
            store.put(json.toJson(details), activity.getString(detailsKey));
        }
        store.save();
    }

    /** Opens the claim summary through Home's present-claim button. */
    static void openSummary(MainActivity activity) {
        openFromHome(activity, R.id.homePresentClaimButton);
    }

    static void openFromHome(MainActivity activity, int buttonId) {
        // Navigating to Home first makes its button exist, whatever screen is showing.
        NavHostFragment.findNavController(host(activity)).navigate(R.id.homeFragment);
        idle();
        activity.findViewById(buttonId).performClick();
        idle();
    }

    static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the claim, then accepts its summary, which opens the present-claim screen. */
    private void presentClaim(String method, int detailsKey, Object details) {
        storeClaim(activity, "20/06/2025", method, detailsKey, details);
        openSummary(activity);
        activity.findViewById(R.id.btnClaimSummaryAccept).performClick();
        idle();
        // The test fails here if accepting the summary led anywhere but the present-claim
        // destination.
        assertEquals(R.id.presentClaimFragment, host(activity).getNavController().getCurrentDestination().getId());
    }

    private Bitmap qrBitmap() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into an array and wraps them as a luminance
     * source. ZXing's QR reader then decodes the text and throws if it finds no code.
     */
    private String decodeQrCode() throws Exception {
        Bitmap bitmap = qrBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Builds the expected header: A plus the Android release, padded with spaces or cut to nine
     * characters, then the device model; a release of 13 gives A13 followed by six spaces.
     */
    private static String header() {
        String version = "A" + Build.VERSION.RELEASE;
        while (version.length() < 9) {
            version += " ";
        }
        return "*002" + version.substring(0, 9) + Build.MODEL;
    }

    @Test
    public void acceptedBankAccountClaimShowsQrCodeOfThePayloadThenSaveAndExitReturnsHome() throws Exception {
        presentClaim("Australian bank account", R.string.bank_account_key, new BankAccount("J Citizen", "12345678", "062000"));

        String payload = decodeQrCode();
        // After the header come seventeen digits the test does not pin, then the travel part, the
        // invoice part and the bank part. The bank fields run name, BSB, then account number, the
        // reverse of the order of the constructor's last two arguments.
        String expected = Pattern.quote(header()) + "\\d{17}"
                + Pattern.quote(TRAVEL + INVOICES + "|ABA|J Citizen|062000|12345678*");
        assertTrue(payload, payload.matches(expected));
        // A bank account claim hides the credit card disclaimer and, once the code is drawn, the
        // progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.creditCardDisclaimer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgressBar).getVisibility());

        // Tapping the code redraws it larger, so the new bitmap's width exceeds the first.
        int size = qrBitmap().getWidth();
        activity.findViewById(R.id.ivQrCode).performClick();
        assertTrue(qrBitmap().getWidth() > size);

        activity.findViewById(R.id.btnSaveAndExit).performClick();
        idle();
        assertEquals(R.id.homeFragment, host(activity).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void creditCardClaimShowsTheDisclaimer() throws Exception {
        presentClaim("Credit card", 0, null);

        // A credit card claim shows the disclaimer, and its payment part is CRD with no further
        // fields.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.creditCardDisclaimer).getVisibility());
        assertTrue(decodeQrCode().endsWith(INVOICES + "|CRD*"));
    }

    @Test
    public void chequeToAustraliaEncodesTheStateCode() throws Exception {
        presentClaim("Cheque", R.string.cheque_key, CHEQUE_TO_MELBOURNE);

        // The cheque fields follow the currency: the two name fields as stored, both address lines
        // (the empty second one leaves ||), the city, the state code and the postcode, with the
        // country code last.
        assertTrue(decodeQrCode().endsWith(INVOICES + "|CHQ|AUD|Citizen|Jane|1 Main St||Melbourne|VIC|3000|AU*"));
    }

    @Test
    public void myQrCodeShowsTheStoredClaimOnlyWhenEligible() throws Exception {
        // My QR code goes through the claim summary from Home and, for an eligible claim, on to
        // the code itself.
        storeClaim(activity, "20/06/2025", "Cheque", R.string.cheque_key, CHEQUE_TO_MELBOURNE);
        openFromHome(activity, R.id.homeMyQrCodeButton);
        assertTrue(decodeQrCode().contains("|CHQ|"));
        // Back from the code lands on Home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, host(activity).getNavController().getCurrentDestination().getId());

        // The payment method changed and saved since: the code holds the new one.
        storeClaim(activity, "20/06/2025", "Australian bank account", R.string.bank_account_key,
                new BankAccount("J Citizen", "12345678", "062000"));
        openFromHome(activity, R.id.homeMyQrCodeButton);
        assertTrue(decodeQrCode().endsWith(INVOICES + "|ABA|J Citizen|062000|12345678*"));

        // Leaving in December, neither June invoice counts, so no refund reaches $27.
        storeClaim(activity, "20/12/2025", "Credit card", 0, null);
        openFromHome(activity, R.id.homeMyQrCodeButton);
        // The refusal is an alert with the ineligible message, and navigation stops on the claim
        // summary instead of the present-claim screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ineligible_claim_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(R.id.claimSummaryFragment, host(activity).getNavController().getCurrentDestination().getId());
    }
}
