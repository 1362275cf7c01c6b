/*
 * Holds nine views of the present-claim layout in final fields that the constructor sets once and
 * nothing reassigns afterwards.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_present_claim that PresentClaimFragment binds. */
public final class FragmentPresentClaimBinding {
    public final ConstraintLayout rootView;
    public final Button btnSaveAndExit;
    public final LinearLayout creditCardDisclaimer;
    public final ImageView ivQrCode;
    public final LinearLayout layoutChecklistBullets;
    public final ProgressBar loadingProgressBar;
    public final LinearLayout presentClaimMainLayout;
    public final Toolbar toolbar;
    /**
     * Typed only as View because it has no content of its own; WindowInsetsListener can size such
     * a view to the status bar height.
     */
    public final View topInsetView;

    /**
     * Arguments are stored as given, with no null checks, so each field is exactly the view the
     * caller passed.
     */
    public FragmentPresentClaimBinding(ConstraintLayout rootView, Button btnSaveAndExit,
            LinearLayout creditCardDisclaimer, ImageView ivQrCode, LinearLayout layoutChecklistBullets,
            ProgressBar loadingProgressBar, LinearLayout presentClaimMainLayout, Toolbar toolbar,
            View topInsetView) {
        this.rootView = rootView;
        this.btnSaveAndExit = btnSaveAndExit;
        this.creditCardDisclaimer = creditCardDisclaimer;
        this.ivQrCode = ivQrCode;
        this.layoutChecklistBullets = layoutChecklistBullets;
        this.loadingProgressBar = loadingProgressBar;
        this.presentClaimMainLayout = presentClaimMainLayout;
        this.toolbar = toolbar;
        this.topInsetView = topInsetView;
    }
}
