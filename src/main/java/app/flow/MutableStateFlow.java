/*
 * Contract for a state flow whose value can be read, set, compare-and-set and emitted to.
 */
package app.flow;

public interface MutableStateFlow extends SharedFlow, StateFlow, FlowCollector {
    boolean compareAndSet(Object obj, Object obj2);

    Object getValue();

    void setValue(Object obj);
}
