/*
 * Two scale factors, stepped through in declaration order with wrap-around.
 */
package sizing;

/**
 * The sizes the claim's QR code is shown at: each multiplier scales the shorter side of the
 * display. A tap on the code moves to the next size, after the last back to the first.
 */
public enum SpinnerSize {
    SMALL(0.5),
    LARGE(0.9);

    public final double multiplier;

    SpinnerSize(double multiplier) {
        this.multiplier = multiplier;
    }

    public SpinnerSize next() {
        SpinnerSize[] sizes = values();
        // The modulo wraps around: LARGE has ordinal 1, 1 plus 1 is 2, and 2 % 2 is 0, which is
        // SMALL.
        return sizes[(ordinal() + 1) % sizes.length];
    }
}
