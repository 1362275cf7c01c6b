/*
 * Concatenates the prefix and the number with no separator, so "invoice" and 12 give "invoice12".
 */
package common;

/** Builds the numbered keys the store uses, such as "invoice" + 3. */
public final class ObjectHelper {
    public static String keyFor(int number, String prefix) {
        return prefix + number;
    }
}
