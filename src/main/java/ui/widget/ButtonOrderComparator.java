/*
 * Orders toggle-group buttons so unchecked come before checked, then unpressed before pressed, and
 * finally by their child index in the group.
 */
package ui.widget;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.group = materialButtonToggleGroup;
    }

    @Override
    public final int compare(Object first, Object second) {
        MaterialButton buttonA = (MaterialButton) first;
        MaterialButton buttonB = (MaterialButton) second;
        // Boolean ordering puts false first: an unchecked against a checked button gives -1, so
        // the unchecked one sorts earlier.
        int checkedOrder = Boolean.valueOf(buttonA.isChecked()).compareTo(Boolean.valueOf(buttonB.isChecked()));
        if (checkedOrder != 0) {
            return checkedOrder;
        }
        int pressedOrder = Boolean.valueOf(buttonA.isPressed()).compareTo(Boolean.valueOf(buttonB.isPressed()));
        if (pressedOrder != 0) {
            return pressedOrder;
        }
        ViewGroup materialButtonToggleGroup = this.group;
        // Ties on both flags fall back to layout position; indices 2 and 0 give 1, placing index 0
        // first. A button not in the group has index -1 and sorts before members.
        return Integer.compare(materialButtonToggleGroup.indexOfChild(buttonA), materialButtonToggleGroup.indexOfChild(buttonB));
    }
}
