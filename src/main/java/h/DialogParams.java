/*
 * Adds bean-style getters and setters over the short-named fields inherited from b_2.
 */
package h;

import android.content.DialogInterface;

/** The same dialog parameters as h.b_2, with the readable names the Kotlin screens use. */
public final class DialogParams extends b_2 {
    /**
     * Each pair reads or writes one inherited field directly, so a value set under either name is
     * seen under the other.
     */
    public CharSequence getTitle() { return e; }
    public void setTitle(CharSequence title) { e = title; }
    public CharSequence getMessage() { return g; }
    public void setMessage(CharSequence message) { g = message; }
    public int getIconId() { return c; }
    public void setIconId(int iconId) { c = iconId; }
    public CharSequence getNegativeButtonText() { return j; }
    public void setNegativeButtonText(CharSequence text) { j = text; }
    public DialogInterface.OnClickListener getNegativeButtonListener() { return k; }
    public void setNegativeButtonListener(DialogInterface.OnClickListener listener) { k = listener; }
}
