package app.flow;

import app.coroutines.Continuation;

/**
 * Receives each value a flow produces, one emit call per value.
 */
public interface FlowCollector {
    Object emit(Object obj, Continuation continuation);
}
