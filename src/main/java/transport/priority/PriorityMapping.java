/*
 * Converts between the three c_2 priorities and the ints 0, 1 and 2 through two tables filled once
 * when the class loads. toValue reads the forward map and fromValue reads the reverse SparseArray,
 * and both throw rather than return null.
 */
package transport.priority;

import android.util.SparseArray;

import f3.c_2;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {

    public static final SparseArray priorityByValue;

    public static final HashMap valueByPriority;

    static {
        HashMap map = new HashMap();
        valueByPriority = map;
        SparseArray sparseArray = new SparseArray();
        priorityByValue = sparseArray;
        map.put(c_2.DEFAULT, 0);
        map.put(c_2.VERY_LOW, 1);
        map.put(c_2.HIGHEST, 2);
        // The reverse table is built from the forward map, so the two stay in step when an entry
        // is added above.
        for (c_2 priority : (Set<c_2>) map.keySet()) {
            sparseArray.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(c_2 priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static c_2 fromValue(int i) {
        c_2 priority = (c_2) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(util.ObjectHelper.concat(i, "Unknown Priority for value "));
    }
}
