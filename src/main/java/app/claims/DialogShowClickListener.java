/*
 * Shows the same dialog, built by the caller, on every tap of the view it is attached to.
 */
package app.claims;

import android.app.Dialog;
import android.view.View;

/** Shows its dialog when the view is tapped; kind tells the callers' dialogs apart. */
public final class DialogShowClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogShowClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.show();
    }
}
