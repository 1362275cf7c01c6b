/*
 * Measures how long a screen has been shown and logs user engagement as an "_e" event whose "_et"
 * entry holds the elapsed milliseconds. Two marks, on the elapsedRealtime base, are kept:
 * lastScreenTime for the last recorded exposure and lastEngagementTime for the end of the last
 * reported interval. Timestamps passed to recordEngagement() must use that same base; after each
 * recording the ScreenListener timer is cancelled and rescheduled with the configured delay.
 */
package app.measurement;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTracker {
    public final ComponentHost owner;
    public final ScreenListener timer;
    public long lastScreenTime;
    public long lastEngagementTime;

    public EngagementTracker(ComponentHost owner) {
        this.owner = owner;
        timer = new ScreenListener(this, (MeasurementContext) owner.host, 0);
        MeasurementContext context = (MeasurementContext) owner.host;
        context.clock.getClass();
        // Both marks start at construction, so the first interval is measured from here.
        lastScreenTime = SystemClock.elapsedRealtime();
        lastEngagementTime = lastScreenTime;
    }

    public final boolean recordEngagement(boolean force, boolean reset, long timestamp) {
        ComponentHost owner = this.owner;
        owner.initialize();
        owner.checkInitialized();
        MeasurementContext context = (MeasurementContext) owner.host;
        boolean enabled = context.isEnabled();
        Logger logger = context.logger;
        // When measurement is enabled, the wall-clock time is stored in preferences, apart from
        // the elapsed-time marks.
        if (enabled) {
            Preferences prefs = context.preferences;
            MeasurementContext.ensureStorageInitialized(prefs);
            SessionTimer sessionTimer = prefs.engagementTimestamp;
            context.clock.getClass();
            sessionTimer.set(System.currentTimeMillis());
        }
        long elapsed = timestamp - lastScreenTime;
        // Example: timestamp 5400 with lastScreenTime 5000 gives 400 ms, which is dropped unless
        // force is set.
        if (!force && elapsed < 1000) {
            MeasurementContext.ensureInitialized(logger);
            logger.verbose.logValue(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        // Without reset, the duration is taken from the last engagement mark, which then advances;
        // with reset, no event is logged.
        if (!reset) {
            elapsed = timestamp - lastEngagementTime;
            lastEngagementTime = timestamp;
        }
        MeasurementContext.ensureInitialized(logger);
        logger.verbose.logValue(elapsed, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean flagDisabled = !context.config.isFlagEnabled();
        EventBuilder builder = context.eventBuilder;
        MeasurementContext.ensureComponentInitialized(builder);
        EventUtils.writeToBundle(builder.snapshot(flagDisabled), bundle, true);
        if (!reset) {
            EventLogger eventLogger = context.eventLogger;
            MeasurementContext.ensureComponentInitialized(eventLogger);
            eventLogger.logEvent("auto", "_e", bundle);
        }
        // The exposure mark advances whether or not an event was logged.
        lastScreenTime = timestamp;
        Timer listener = this.timer;
        listener.cancel();
        listener.schedule((Long) ConfigFlags.engagementTimerDelay.get(null));
        return true;
    }
}
