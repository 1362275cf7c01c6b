/*
 * Holds eleven public int arrays of fixed values, all filled once in the static block when the
 * class loads; no method here reads them.
 */
package ui.attrs;

public abstract class ThemeAttrs {
    public static final int[] STYLE_ATTRS;
    public static final int[] BUTTON_ATTRS;
    public static final int[] COLOR_ATTRS;
    public static final int[] CARD_ATTRS;
    public static final int[] CARD_BASE_ATTRS;
    public static final int[] VIEW_ATTRS;
    public static final int[] CHIP_ATTRS;
    public static final int[] SLIDER_ATTRS;
    public static final int[] SWITCH_ATTRS;
    public static final int[] TEXT_ATTRS;
    public static final int[] TEXT_ATTRS_ALT;

    static {
        // Each array lists its values in ascending order. Keep that order when adding a value,
        // since a value's place in its array is the only index this class gives it.
        STYLE_ATTRS = new int[]{16843247, 16843248, 16843249, 2130969010, 2130969810, 2130969811};
        BUTTON_ATTRS = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969003, 2130969004, 2130969005, 2130969009, 2130969569, 2130969630};
        // Its single value is the same one that ends CARD_ATTRS.
        COLOR_ATTRS = new int[]{2130970034};
        CARD_ATTRS = new int[]{16842930, 16843256, 2130969069, 2130969070, 2130970034};
        // This is CARD_ATTRS without its last value, so the first four positions of the two arrays
        // match.
        CARD_BASE_ATTRS = new int[]{16842930, 16843256, 2130969069, 2130969070};
        VIEW_ATTRS = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968625, 2130968627, 2130968996, 2130968999, 2130969053, 2130969055, 2130969187, 2130969232, 2130969238, 2130969271, 2130969304, 2130969319, 2130969585, 2130969613, 2130969693, 2130969722, 2130969743, 2130969809, 2130969965, 2130970057};
        CHIP_ATTRS = new int[]{16843239, 2130969264, 2130969586};
        SLIDER_ATTRS = new int[]{16843039, 16843040, 2130969484, 2130969489};
        SWITCH_ATTRS = new int[]{16842994, 16843062, 2130968620, 2130969497, 2130969690, 2130969731, 2130970029};
        TEXT_ATTRS = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969010, 2130969810, 2130969811, 2130969818, 2130969819};
        // Same values in the same order as TEXT_ATTRS, but a separate array object, so the two
        // never compare equal with ==.
        TEXT_ATTRS_ALT = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969010, 2130969810, 2130969811, 2130969818, 2130969819};
    }
}
