package insets;

import android.view.View;

/** The same insets listener as a8.WindowInsetsListener, under the name other screens import. */
public final class WindowInsetsListener extends a8.WindowInsetsListener {
    public WindowInsetsListener(int kind, View view) {
        super(kind, view);
    }
}
