/*
 * Public entry point for flow operators. Every method passes its arguments unchanged to a helper
 * class: BufferKt, FlowBuildersKt, FlowTransformKt, FlowEachKt, FlowOperatorsKt, TerminalsKt,
 * EmitAllKt or EmitAbortKt. Some helpers call back into this class, so one buffer request moves
 * between FlowKt and BufferKt several times before it reaches createBuffer.
 */
package app.flow;

import app.channels.AbortSignal;
import app.channels.BufferOverflow;
import app.coroutines.Continuation;
import app.functions.SuspendBlock;
import app.functions.SuspendTransform;

public abstract class FlowKt {
    /**
     * Inside BufferKt, mask bit 1 sets capacity -2 and bit 2 sets SUSPEND, and then BufferKt calls
     * buffer below.
     */
    public static Flow buffer$default(Flow flow, int i, BufferOverflow bufferOverflow, int i2, Object obj) {
        return BufferKt.buffer$default(flow, i, bufferOverflow, i2, obj);
    }

    /**
     * Throws IllegalArgumentException for a negative capacity other than -1 or -2, and for -1 with
     * any policy other than SUSPEND.
     */
    public static final Flow buffer(Flow flow, int i, BufferOverflow bufferOverflow) {
        return BufferKt.createBuffer(flow, i, bufferOverflow);
    }

    /**
     * The block is held by a SafeFlow, whose collectSafely runs it with the given collector.
     */
    public static final Flow flow(SuspendBlock suspendBlock) {
        return FlowBuildersKt.createSafeFlow(suspendBlock);
    }

    public static final Flow transformFlow(Flow flow, SuspendTransform suspendTransform) {
        return FlowTransformKt.transformFlow(flow, suspendTransform);
    }

    public static final Object collectInto(Flow flow, FlowCollector flowCollector, Continuation continuation) {
        return FlowTransformKt.collectInto(flow, flowCollector, continuation);
    }

    public static final Flow channelFlow(SuspendBlock suspendBlock) {
        return FlowBuildersKt.createChannelFlow(suspendBlock);
    }

    /**
     * Works like buffer with capacity -1, which ends as capacity 0 with DROP_OLDEST.
     */
    public static final Flow conflate(Flow flow) {
        return BufferKt.conflate(flow);
    }

    public static final Flow catchFlow(Flow flow, SuspendBlock suspendBlock) {
        return FlowEachKt.catchFlow(flow, suspendBlock);
    }

    /**
     * checkCollector runs first, so a rejected collector fails before any item is collected.
     */
    public static final Object emitAll(FlowCollector flowCollector, Flow flow, Continuation continuation) {
        return EmitAllKt.emitAllImpl(flowCollector, flow, continuation);
    }

    public static final void checkCollector(FlowCollector flowCollector) {
        FlowOperatorsKt.checkCollector(flowCollector);
    }

    public static final Object singleOrNull(Flow flow, Continuation continuation) {
        return TerminalsKt.singleOrNull(flow, continuation);
    }

    public static final Object emitAbort(FlowCollector flowCollector, AbortSignal abortSignal, Continuation continuation) {
        return EmitAbortKt.emitAbort(flowCollector, abortSignal, continuation);
    }

    public static final Flow transformWith(Flow flow, SuspendTransform suspendTransform) {
        return FlowOperatorsKt.transformWith(flow, suspendTransform);
    }

    public static final Object firstOrNull(Flow flow, Continuation continuation) {
        return TerminalsKt.firstOrNull(flow, continuation);
    }

    public static final Flow mapFlow(Flow flow, SuspendBlock suspendBlock) {
        return FlowOperatorsKt.mapFlow(flow, suspendBlock);
    }

    public static final Flow onEachFlow(Flow flow, SuspendBlock suspendBlock) {
        return FlowEachKt.onEachFlow(flow, suspendBlock);
    }
}
