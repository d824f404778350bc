/*
 * Factory helpers that turn suspend blocks into ChannelFlowBuilder or SafeFlow instances.
 */
package app.flow;

import app.functions.SuspendBlock;

abstract class FlowBuildersKt {
    public static final Flow createChannelFlow(SuspendBlock suspendBlock) {
        return new ChannelFlowBuilder(suspendBlock, null, 0, null, 14, null);
    }

    public static final Flow createSafeFlow(SuspendBlock suspendBlock) {
        return new SafeFlow(suspendBlock);
    }
}
