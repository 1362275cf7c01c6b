/*
 * Walks from the welcome screen through Home's information button to the about screen. It checks
 * that the invoice requirements section starts collapsed and toggles between gone and visible on
 * each header click.
 */
package au.gov.talviza.trs.ui.fragments.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.activities.MainActivity;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Before
    public void installKeyStore() {
        InMemoryAndroidKeyStore.install();
    }

    @Test
    public void homeInformationOpensAboutWhoseSectionExpandsAndCollapses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.welcomeAcceptButton).performClick();
        // Each click navigates through queued work, so the looper runs before the next screen's
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.homeInformationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View header = activity.findViewById(R.id.layoutInvoiceRequirements);
        View body = activity.findViewById(R.id.layout_expandable_invoice_reqs);
        assertEquals(View.GONE, body.getVisibility());
        // No idle is needed here: the header toggles the body's visibility within the click
        // itself.
        header.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        header.performClick();
        assertEquals(View.GONE, body.getVisibility());
    }
}
