/*
 * Uses one Gson instance per serializer; fromJson only swaps its arguments into Gson's (json,
 * type) order.
 */
package json;

import com.google.gson.Gson;

/** Gson behind the app's (class, json) argument order. */
public final class JsonSerializer {
    private final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
