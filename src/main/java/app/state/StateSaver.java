/*
 * Produces a Bundle from saveState in one of two modes set by the constructor: kind 0 registers
 * with a StateRegistry and saves its set, kind 1 wraps an activity.
 */
package app.state;

import android.os.Bundle;

import app.bundles.Bundles;
import app.collections.CollectionUtils;
import app.compat.CompatActivity;
import app.core.ValuePair;
import app.registry.StateRegistry;

import com.google.android.gms.internal.measurement.e4_2;

import java.util.LinkedHashSet;

public final class StateSaver implements ItemInputView {

    public final int kind;
    /**
     * Holds a LinkedHashSet for kind 0 and the activity for kind 1; saveState casts it by kind, so
     * the two must match.
     */
    public final Object state;

    /**
     * Registers under a fixed key while being built; the set starts empty, so saving at once
     * yields an empty list.
     */
    public StateSaver(StateRegistry registry) {
        this.kind = 0;
        this.state = new LinkedHashSet();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    public StateSaver(CompatActivity activity) {
        this.kind = 1;
        this.state = activity;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle restartState = Bundles.bundleOf(new ValuePair[0]);
                e4_2.v(restartState, "classes_to_restore", CollectionUtils.toList((LinkedHashSet) this.state));
                return restartState;
            default:
                Bundle bundle = new Bundle();
                // the delegate only has to be present; it adds nothing to the bundle
                ((CompatActivity) this.state).getDelegate().getClass();
                return bundle;
        }
    }
}
