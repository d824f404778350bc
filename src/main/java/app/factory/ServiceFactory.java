package app.factory;

import request.RequestKey;

/**
 * Builds a Filter for a request key; nullable is passed through to implementations.
 */
public interface ServiceFactory {
    Filter create(RequestKey requestKey, boolean nullable);
}
