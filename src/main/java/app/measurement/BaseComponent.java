/*
 * Abstract base for measurement components that holds a host, either a MeasurementContext or a
 * Class, and declares normalize, validate and parse steps for subclasses. initialize() casts the
 * host to MeasurementContext, makes sure that context's scheduler is initialized, and then has the
 * scheduler check the calling thread.
 */
package app.measurement;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

import common.Checks;
import tasks.TaskExecutor;
import timing.TimeSource;

public abstract class BaseComponent implements ComponentProvider {
    // Holds either the MeasurementContext or a Class, depending on the constructor used
    public final Object host;
    
    public abstract com.google.crypto.tink.shaded.protobuf.a_2 normalize(com.google.crypto.tink.shaded.protobuf.a_2 k);

    public abstract void validate(com.google.crypto.tink.shaded.protobuf.a_2 k) throws GeneralSecurityException;

    public abstract com.google.crypto.tink.shaded.protobuf.a_2 parse(com.google.crypto.tink.shaded.protobuf.i p)
            throws com.google.crypto.tink.shaded.protobuf.c0_2;

    @Override
    public Logger getLogger() {
        throw null;
    }

    @Override
    public Scheduler getScheduler() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public TimeSource getClock() {
        throw null;
    }

    @Override
    public TaskExecutor getTaskExecutor() {
        throw null;
    }

    public Map getExtras() {
        // Default is the shared immutable empty map, so callers cannot add entries to it.
        return Collections.EMPTY_MAP;
    }

    public void initialize() {
        // This cast throws ClassCastException when the host was set through the Class constructor.
        Scheduler scheduler = ((MeasurementContext) this.host).scheduler;
        MeasurementContext.ensureInitialized(scheduler);
        scheduler.checkThread();
    }

    public BaseComponent(Class p) {
        this.host = p;
    }

    public BaseComponent(MeasurementContext p) {
        Checks.checkNotNull(p);
        this.host = p;
    }
}
