package app.factory;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public class NoTransition implements Transition {
    static final NoTransition NO_ANIMATION = new NoTransition();
    private static final TransitionFactory factory = new NoAnimationFactory();

    public static TransitionFactory getFactory() {
        return factory;
    }

    /**
     * Transition that rejects every object; it is the only value the default factory returns.
     */
    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        return false;
    }

    public static class NoAnimationFactory implements TransitionFactory {
        /**
         * Ignores both arguments and always hands back the shared NO_ANIMATION.
         */
        @Override
        public Transition build(DataSource dataSource, boolean isFirstResource) {
            return NoTransition.NO_ANIMATION;
        }
    }
}
