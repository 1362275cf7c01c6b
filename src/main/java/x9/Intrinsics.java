/*
 * Extends j, so its short-named static methods are reachable here too, and adds full-named methods
 * that forward to them one for one; checkNotNullParameter has no full-named form in this class and
 * is reached as e.
 */
package x9;

/** The same Intrinsics as x9.j, under the name some files import, with its full-named members too. */
public final class Intrinsics extends j {
    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }

    public static void checkNotNull(Object value) {
        b(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        d(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        j(propertyName);
    }
}
