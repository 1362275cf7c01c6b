/*
 * A plain mutable holder with public fields; unset references stay null and the icon id stays 0.
 */
package h;

import android.content.DialogInterface;

/**
 * The alert dialog's parameters under their short names: e title, g message, c icon id,
 * j negative button text, k negative button listener. a5.b_2 applies them when it builds.
 */
public class b_2 {
    public CharSequence e;
    public CharSequence g;
    public int c;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
}
