/*
 * Collector that rejects every item by throwing the exception it was built with.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements FlowCollector {
    public final Throwable exception;

    public ThrowingCollector(Throwable th) {
        this.exception = th;
    }

    @Override // app.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        // sneakyThrow never returns normally, and writing throw here only ends the method without
        // a return value. A checked Throwable therefore leaves emit without a throws clause.
        throw sneakyThrow(exception);
    }

    /**
     * The cast to T is erased at runtime, so t is thrown exactly as it is, whatever its type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t; // compiler trick to bypass checked exception rule
    }
}
