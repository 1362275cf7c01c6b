package deferred;

import k9.k_2;
import kotlin.jvm.functions.Function0;

/** The same lazy value as k9.k_2, under the name the About screen uses. */
public final class DeferredValue extends k_2 {
    public DeferredValue(Function0<?> initializer) {
        super(initializer);
    }
}
