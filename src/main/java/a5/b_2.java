/*
 * Builds Material alert dialogs from fields set on q. The title, message, icon and negative button
 * are copied into the builder only inside create, so they must be filled before b or create is
 * called.
 */
package a5;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import h.DialogParams;

/**
 * MaterialAlertDialogBuilder under its short name: q holds the parameters set field by field,
 * j = setPositiveButton, b = create.
 */
public class b_2 extends MaterialAlertDialogBuilder {
    public final DialogParams q = new DialogParams();

    public b_2(Context context) {
        super(context);
    }

    public DialogParams getParams() {
        return q;
    }

    public b_2 j(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog b() {
        return create();
    }

    @Override
    public AlertDialog create() {
        // Unset fields are skipped and leave whatever the builder already holds; unset means null,
        // or 0 for the icon.
        if (q.e != null) setTitle(q.e);
        if (q.g != null) setMessage(q.g);
        if (q.c != 0) setIcon(q.c);
        if (q.j != null) setNegativeButton(q.j, q.k);
        return super.create();
    }
}
