/*
 * Sends every item of a flow into an existing collector, after the collector has passed its check,
 * and reports either suspension or completion.
 */
package app.flow;

import app.core.Unit;
import app.coroutines.Continuation;
import app.intrinsics.CoroutineSingletons;

abstract class EmitAllKt {
    public static final Object emitAllImpl(FlowCollector flowCollector, Flow flow, Continuation continuation) {
        FlowKt.checkCollector(flowCollector);
        Object collect = flow.collect(flowCollector, continuation);
        // The suspension marker is passed through, and any other result of collect becomes Unit.
        return collect == CoroutineSingletons.getCoroutineSuspended()
                ? collect
                : Unit.INSTANCE;
    }
}
