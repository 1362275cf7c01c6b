/*
 * Finds a descendant view by id for view bindings, and returns null when no child has that id.
 */
package android.support.v4.media.session;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** ViewBindings under its short name: n = findChildViewById. */
public final class a_2 {
    public static <T extends View> T n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
