/*
 * Cancels its dialog on tap. Unlike dismiss, cancel also runs the dialog's cancel listener before
 * dismissing it.
 */
package clicks;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog when the view is tapped (the bottom sheets' Cancel); kind tells the callers apart. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
