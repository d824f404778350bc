/*
 * Interface that resolves a Request, whose get supplies a value, to an Object result.
 */
package app.callback;

public interface Dispatcher {

    Object resolve(Request request);

    interface Request {
        Object get();
    }

}
