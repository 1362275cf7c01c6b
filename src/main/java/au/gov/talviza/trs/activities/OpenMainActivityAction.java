/*
 * Starts MainActivity and then finishes the splash, so back from the main screen does not return
 * to it.
 */
package au.gov.talviza.trs.activities;

import android.app.Activity;
import android.content.Intent;

/** The splash screen's end action: opens the main screen and closes the splash. */
public final class OpenMainActivityAction implements Runnable {
    public final Activity activity;

    public OpenMainActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
