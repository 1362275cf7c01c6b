/*
 * Shows the splash layout and fades its logo from fully transparent to opaque over one second,
 * then passes control to an OpenMainActivityAction built with this activity.
 */
package au.gov.talviza.trs.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import au.gov.talviza.trs.R;

import base.BaseActivity;

public final class SplashScreenActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        View view = findViewById(R.id.ivSplashLogo);
        ImageView imageView = (ImageView) view;
        imageView.setAlpha(0.0f);
        // fade the logo in, then run the end action
        imageView.animate().setDuration(1000L).alpha(1.0f).withEndAction(new OpenMainActivityAction(this));
    }

}
