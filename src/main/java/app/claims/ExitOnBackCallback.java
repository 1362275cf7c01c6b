/*
 * Ends the whole activity on back instead of popping the navigation stack, whatever kind the
 * screen has.
 */
package app.claims;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

/**
 * The back button while a screen is shown; kind tells the screens apart. Home (9) is where the
 * app is entered after the welcome, so back leaves the app there instead of returning to the
 * welcome.
 */
public final class ExitOnBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Fragment fragment;

    public ExitOnBackCallback(int kind, Fragment fragment) {
        // Passing true enables the callback from the start, so it takes the back press as soon as
        // it is added to a dispatcher.
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
