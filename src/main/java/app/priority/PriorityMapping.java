/*
 * Two-way table between Priority constants and small integers. A static block fills the forward
 * map and derives the reverse SparseArray from it, so the two always agree. toValue and fromValue
 * throw for anything not in the table.
 */
package app.priority;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    private static SparseArray priorityByValue;
    private static HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();

        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap key order is unspecified, but SparseArray.append falls back to a sorted insert
        // when a key is not larger than the last one, so the reverse table comes out right in any
        // order.
        Iterator<Priority> iterator = valueByPriority.keySet().iterator();
        while(iterator.hasNext()){
            Priority priority = iterator.next();
            priorityByValue.append(valueByPriority.get(priority), priority);
        }

    }

    /**
     * Only DEFAULT, VERY_LOW and HIGHEST are mapped, to 0, 1 and 2; any other Priority, or null,
     * finds no value and throws IllegalStateException.
     */
    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
    }

    /**
     * Example: 2 returns HIGHEST, while 3 or -1 finds no entry and throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = (Priority)priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        } else {
            return priority;
        }
    }
}
