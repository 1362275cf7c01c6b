/*
 * Component whose host must be a MeasurementContext, with initialize() sealed so subclasses keep
 * the scheduler initialization and thread check.
 */
package app.measurement;

public abstract class DelegatingComponent extends BaseComponent {
    @Override
    public final void initialize() {
        Scheduler scheduler = ((MeasurementContext) host).scheduler;
        MeasurementContext.ensureInitialized(scheduler);
        scheduler.checkThread();
    }

    public DelegatingComponent(MeasurementContext context) {
        super(context);
    }
}
