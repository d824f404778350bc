/*
 * Creates mutable state flows, supplies the NONE and PENDING marker symbols, and decides when a
 * shared flow can skip a channel. fuseSharedFlow handles the DROP_OLDEST cases itself and passes
 * every other case to FlowUtilsKt.fuseChannelFlow.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.common.Symbol;
import app.coroutines.CoroutineContext;
import app.internal.NullValue;

public abstract class StateFlowKt {
    private static final Symbol NONE = new Symbol("NONE");
    private static final Symbol PENDING = new Symbol("PENDING");

    public static final MutableStateFlow createStateFlow(Object obj) {
        // Null is replaced by NullValue.INSTANCE, so StateFlowImpl never receives a raw null.
        if (obj == null) {
            obj = NullValue.INSTANCE;
        }
        return new StateFlowImpl(obj);
    }

    public static final Symbol getNONE() {
        return NONE;
    }

    public static final Symbol getPENDING() {
        return PENDING;
    }

    public static final Flow fuseSharedFlow(SharedFlow sharedFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Example: capacity 1 with DROP_OLDEST returns the flow itself. Capacity 1 with SUSPEND
        // goes to fuseChannelFlow, which wraps it because 1 is neither 0 nor -3. Capacity 0 with
        // SUSPEND comes back unwrapped from there.
        if ((i >= 0 && i < 2 || i == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST) {
            return sharedFlow;
        }
        return FlowUtilsKt.fuseChannelFlow(sharedFlow, coroutineContext, i, bufferOverflow);
    }
}
