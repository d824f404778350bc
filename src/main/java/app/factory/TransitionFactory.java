package app.factory;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds the Transition for a resource loaded from the given data source.
 */
public interface TransitionFactory {
    Transition build(DataSource dataSource, boolean isFirstResource);
}
