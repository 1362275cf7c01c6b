/*
 * Gives Kotlin screens b_2's dialog building, with its parameter fields and create override,
 * unchanged.
 */
package a5;

import android.content.Context;

/** The same dialog builder as a5.b_2, under the name the Kotlin screens use. */
public final class DialogBuilder extends b_2 {
    public DialogBuilder(Context context) {
        super(context);
    }
}
