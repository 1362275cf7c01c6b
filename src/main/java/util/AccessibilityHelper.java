package util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Gson's JSON parser under the name MainActivity calls. */
public final class AccessibilityHelper {
    public static JsonElement parseElement(String json) {
        return JsonParser.parseString(json);
    }
}
