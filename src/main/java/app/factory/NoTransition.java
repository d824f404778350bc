package app.factory;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public class ServiceProvider implements Transition {
    static final ServiceProvider INSTANCE = new ServiceProvider();
    private static final ServiceFactory factory = new DefaultServiceFactory();

    public static ServiceFactory getFactory() {
        return factory;
    }

    /**
     * Transition that rejects every object; it is the only value the default factory returns.
     */
    @Override
    public boolean transition(Object obj, Transition.ViewAdapter criteria) {
        return false;
    }

    public static class DefaultServiceFactory implements ServiceFactory {
        /**
         * Ignores both arguments and always hands back the shared INSTANCE.
         */
        @Override
        public Transition create(DataSource rawTag, boolean nullable) {
            return ServiceProvider.INSTANCE;
        }
    }
}
