/*
 * Keeps one shared instance, created when the class first loads, whose cache is a b0_2 built with
 * the argument 16.
 */
package client;

import android.os.Looper;

import app.measurement.b0_2;

public final class ResultDispatcher {

    public static final ResultDispatcher INSTANCE;
    public final b0_2 cache;

    public ResultDispatcher(b0_2 cache, Looper looper) {
        this.cache = cache;
    }

    static {
        b0_2 cache = new b0_2(16);
        Looper looper = Looper.getMainLooper();
        INSTANCE = new ResultDispatcher(cache, looper);
    }
}
