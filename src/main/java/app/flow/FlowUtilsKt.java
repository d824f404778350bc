/*
 * Holds the channel-fusion rule for state flows and a named marker symbol.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.common.Symbol;
import app.coroutines.CoroutineContext;
import app.internal.ChannelFlowImpl;

public abstract class FlowUtilsKt {
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    /**
     * Returns the flow itself only when the capacity is 0 or -3 and the policy is SUSPEND. For
     * example, capacity 0 with DROP_OLDEST, or capacity 64 with SUSPEND, each get a new
     * ChannelFlowImpl that carries the given context.
     */
    public static final Flow fuseChannelFlow(StateFlow stateFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return ((i == 0 || i == -3) && bufferOverflow == BufferOverflow.SUSPEND) ? stateFlow : new ChannelFlowImpl(stateFlow, coroutineContext, i, bufferOverflow);
    }
}
