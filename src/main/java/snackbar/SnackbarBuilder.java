/*
 * Only builds the Snackbar; the caller must call show and may adjust it first.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A Snackbar with the app's length, for the confirmations the screens show. */
public final class SnackbarBuilder {
    public static Snackbar make(View view, CharSequence message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }
}
