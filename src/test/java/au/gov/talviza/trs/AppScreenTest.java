/*
 * Base for screen tests: each test starts with a fresh MainActivity, a store opened over the same
 * app data, and helpers that navigate the nav host and read the fragment it shows.
 */
package au.gov.talviza.trs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.measurement.EncryptedSession;
import au.gov.talviza.trs.activities.MainActivity;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Launches MainActivity over the stand-in keystore, opens its store, and reaches screens through its nav host. */
public abstract class AppScreenTest {
    protected MainActivity main;
    protected EncryptedSession store;

    @Before
    public void setUp() {
        // Installed before the activity is built, so everything created during setup sees the
        // installed key store.
        InMemoryAndroidKeyStore.install();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        store = new EncryptedSession(main, 12);
    }

    protected Fragment host() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    protected Fragment shown() {
        // The primary navigation fragment of the nav host's child manager is the fragment of the
        // current destination.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Navigates to the destination, lets it settle and returns the fragment shown. */
    protected Fragment open(int destinationId) {
        NavHostFragment.findNavController(host()).navigate(destinationId);
        idle();
        return shown();
    }

    /**
     * Runs every task queued on the paused main looper, so navigation and fragment transactions
     * finish before assertions.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
