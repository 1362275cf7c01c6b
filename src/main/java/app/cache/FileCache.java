/*
 * Holds shared state: a b0_2 built with 10, an insertion-ordered pending set and entries map, and
 * a volatile closed flag, plus a static helper that passes a resource to a_2.s.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.measurement.b0_2;

import u1.a_2;

public final class FileCache {
	public final b0_2 cache = new b0_2(10);
	public final LinkedHashSet pending = new LinkedHashSet();
	public final LinkedHashMap entries = new LinkedHashMap();
	public volatile boolean closed;

    // Closes the given resource, rethrowing any failure as an unchecked exception.
    public static void closeQuietly(AutoCloseable autoCloseable) {
		// A null argument is skipped, so nothing is called and nothing is thrown.
		if (autoCloseable != null) {
			try {
				a_2.s(autoCloseable);
			} catch (Exception e2) {
				throw new RuntimeException(e2);
			}
		}
	}
}
