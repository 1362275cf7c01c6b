/*
 * ConfigurableComponent whose isEnabled() always reports false.
 */
package app.measurement;

public final class FlagComponent extends ConfigurableComponent {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public FlagComponent(MeasurementContext context) {
        super(context);
    }
}
