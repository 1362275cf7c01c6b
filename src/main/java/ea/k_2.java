package ea;

import text.StringUtils;

/** Kotlin's string functions under their short names: O = isBlank. */
public final class k_2 {
    public static boolean O(CharSequence text) {
        return StringUtils.isBlank(text);
    }
}
