/*
 * Resizes a stored view from the status-bar inset each time insets are dispatched, and returns the
 * insets untouched so that views further down still receive them.
 */
package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's insets listener. Kind 2 gives the screen's top inset view the height of the status
 * bar, so the content starts below it; the insets are passed on unchanged.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View view;

    public WindowInsetsListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the top status-bar inset is used; with no status bar it is 0 and the view collapses
        // to zero height.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // The view must already have layout params, which it gets from its parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = bars.top;
        // Setting the params again requests a new layout; changing the height field alone would
        // not.
        view.setLayoutParams(params);
        return insets;
    }
}
