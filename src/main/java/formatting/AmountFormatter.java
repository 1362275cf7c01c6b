/*
 * Builds a new DecimalFormat on every call, so calls share no state; the pattern always gives two
 * decimals, so 5 becomes 5.00.
 */
package formatting;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Formats a money amount with two decimals, such as 1234.50, in the same form as the amounts the
 * payment screen recomputes and compares against.
 */
public final class AmountFormatter {
    public static String format(double amount) {
        DecimalFormat format = new DecimalFormat("0.00");
        // An exact tie rounds down: 0.125 gives 0.12, not 0.13.
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        return format.format(amount);
    }
}
