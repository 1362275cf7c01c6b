package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;

import au.gov.talviza.trs.activities.MainActivity;

/** The splash screen's end action (kind 11): opens the main screen and closes the splash. */
public final class f0_2 implements Runnable {
    public final int kind;
    public final Activity activity;

    public f0_2(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
