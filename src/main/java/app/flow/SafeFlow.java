/*
 * Flow built from a suspend block: collecting it runs the block with the collector.
 */
package app.flow;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.SuspendBlock;
import app.intrinsics.CoroutineSingletons;

final class SafeFlow extends AbstractFlow {
    private final SuspendBlock block;

    public SafeFlow(SuspendBlock suspendBlock) {
        this.block = suspendBlock;
    }

    @Override
    public Object collectSafely(FlowCollector flowCollector, Continuation continuation) {
        // Whatever the block returns, other than the suspension marker, is dropped and replaced by
        // Unit, so callers only ever see suspended or done.
        Object invoke = this.block.invoke(flowCollector, continuation);
        return invoke == CoroutineSingletons.getCoroutineSuspended()
                ? invoke
                : Unit.INSTANCE;
    }
}
