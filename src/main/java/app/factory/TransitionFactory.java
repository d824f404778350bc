package app.factory;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds a Transition for a request key; nullable is passed through to implementations.
 */
public interface ServiceFactory {
    Transition create(DataSource requestKey, boolean nullable);
}
