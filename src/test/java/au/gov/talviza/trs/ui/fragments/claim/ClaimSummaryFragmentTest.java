/*
 * Checks deleting an invoice from the claim summary. It stores the two-invoice claim from
 * PresentClaimFragmentTest, opens the summary from Home, long-presses the INV-2 row and confirms
 * in the bottom sheet. It then expects the stored records and the totals to follow.
 */
package au.gov.talviza.trs.ui.fragments.claim;

import static au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragmentTest.idle;
import static au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragmentTest.openSummary;
import static au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragmentTest.storeClaim;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.measurement.EncryptedSession;
import au.gov.talviza.trs.R;
import au.gov.talviza.trs.activities.MainActivity;

import java.util.ArrayList;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClaimSummaryFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        InMemoryAndroidKeyStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void longPressDeletesTheInvoiceThroughTheBottomSheet() {
        storeClaim(activity, "20/06/2025", "Credit card", 0, null);
        openSummary(activity);
        // Both invoices count at first: 170.25 plus 330.0 gives $500.25.
        assertEquals("$500.25", text(R.id.tvInvoiceTotal));

        ArrayList<View> found = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.invoiceSummaryRecyclerView);
        list.findViewsWithText(found, "INV-2", View.FIND_VIEWS_WITH_TEXT);
        // The long press goes to the row that contains the INV-2 text, found from that text view,
        // rather than to the text view itself.
        list.findContainingItemView(found.get(0)).performLongClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnBottomSheetDelete).performClick();
        idle();

        assertFalse(sheet.isShowing());
        EncryptedSession store = new EncryptedSession(activity, 12);
        // read returns the given default once a key is gone, so an empty string means invoice2 was
        // removed while invoice1 stayed.
        assertEquals("", store.read("", "invoice2"));
        assertFalse(store.read("", "invoice1").isEmpty());
        assertEquals(2, list.getAdapter().getItemCount());
        // Only INV-1 is left, so the total falls to 170.25 and, without INV-2, the estimated
        // refund drops to $0.00.
        assertEquals("$170.25", text(R.id.tvInvoiceTotal));
        assertEquals("$0.00", text(R.id.tvEstimatedRefund));
    }
}
