/*
 * Implements t1_2's float getter C and setter K for a MaterialButton by casting the y_2 argument
 * and delegating to MaterialButton.b and MaterialButton.c.
 */
package ui.widget;

import com.google.android.material.button.MaterialButton;

import j5.y_2;

import v6.t1_2;

public final class MaterialButtonAdapter extends t1_2 {
    @Override
    public final float C(y_2 extendedFab) {
        return MaterialButton.b((MaterialButton) extendedFab);
    }

    @Override
    public final void K(y_2 extendedFab, float value) {
        MaterialButton.c((MaterialButton) extendedFab, value);
    }
}
