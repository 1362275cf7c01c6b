/*
 * Checks the cold start path: the splash activity finishes within two simulated seconds and starts
 * MainActivity, which opens on the welcome screen with its accept button visible.
 */
package au.gov.talviza.trs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.home.WelcomeFragment;

import java.time.Duration;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void installKeyStore() {
        InMemoryAndroidKeyStore.install();
    }

    /** Starts the launcher, lets the splash end and returns the activity it opened. */
    static MainActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the paused main looper's clock by two seconds and runs whatever falls due in
        // that time, which is what lets the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // Robolectric only records started activities, so the test reads the recorded intent and
        // builds MainActivity from it itself, keeping whatever the splash put in that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherReachesWelcomeScreen() {
        MainActivity main = launch();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // The shown destination's fragment is the nav host's primary navigation fragment.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof WelcomeFragment);
        View accept = main.findViewById(R.id.welcomeAcceptButton);
        assertNotNull(accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
    }
}
