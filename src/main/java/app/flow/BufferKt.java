/*
 * Checks a buffer capacity and overflow policy, turns CONFLATED into its real settings, then wraps
 * the flow in a channel-backed flow. Negative capacities are allowed only as -2 (BUFFERED) and -1
 * (CONFLATED). conflate reaches createBuffer by way of FlowKt.buffer$default, this class's
 * buffer$default and FlowKt.buffer.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.internal.ChannelFlowFusable;
import app.internal.ChannelFlowImpl;

abstract class BufferKt {
    public static final Flow createBuffer(Flow flow, int i, BufferOverflow bufferOverflow) {
        if (i < 0 && i != -2 && i != -1) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + i).toString());
        }
        // CONFLATED already fixes the overflow policy, so any policy other than SUSPEND is
        // rejected instead of being silently replaced.
        if (i == -1 && bufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        // Example: conflate passes -1 with SUSPEND, and this becomes capacity 0 with DROP_OLDEST.
        if (i == -1) {
            bufferOverflow = BufferOverflow.DROP_OLDEST;
            i = 0;
        }
        BufferOverflow bufferOverflow2 = bufferOverflow;
        // A fusable flow builds its own replacement through its companion. Any other flow is
        // wrapped in a new ChannelFlowImpl with a null context.
        if (!(flow instanceof ChannelFlowFusable)) {
            return new ChannelFlowImpl(flow, null, i, bufferOverflow2, 2, null);
        }
        return ChannelFlowFusable.ChannelFlowFusableCompanion.create$default(
                (ChannelFlowFusable) flow,
                null,
                i,
                bufferOverflow2,
                1,
                null
        );
    }

    public static Flow buffer$default(Flow flow, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
        // Mask bit 1 sets the capacity to -2 (BUFFERED) and bit 2 sets the policy to SUSPEND, and
        // then the call goes back through FlowKt.
        if ((i2 & 1) != 0) {
            i = -2;
        }
        if ((i2 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return FlowKt.buffer(flow, i, bufferOverflow);
    }

    public static final Flow conflate(Flow flow) {
        return FlowKt.buffer$default(flow, -1, null, 2, null);
    }
}
