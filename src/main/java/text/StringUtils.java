/*
 * Wrappers over Kotlin string functions. Only isNullOrEmpty is written out here, and it accepts
 * null and counts spaces as content.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's string checks under the name the app calls them by. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // The false makes the match case-sensitive.
        return StringsKt.contains(text, other, false);
    }
}
