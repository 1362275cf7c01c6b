package au.gov.talviza.trs.ui.fragments.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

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
    public void sectionExpandsAndCollapses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        NavHostFragment.findNavController(host).navigate(R.id.aboutFragment);
        shadowOf(Looper.getMainLooper()).idle();

        View header = activity.findViewById(R.id.layoutInvoiceRequirements);
        View body = activity.findViewById(R.id.layout_expandable_invoice_reqs);
        assertEquals(View.GONE, body.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        header.performClick();
        assertEquals(View.GONE, body.getVisibility());
    }
}
