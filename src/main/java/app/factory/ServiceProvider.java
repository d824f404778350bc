package app.factory;

import request.RequestKey;

public class ServiceProvider implements Filter {
    static final ServiceProvider INSTANCE = new ServiceProvider();
    private static final ServiceFactory factory = new DefaultServiceFactory();

    public static ServiceFactory getFactory() {
        return factory;
    }

    /**
     * Filter that rejects every object; it is the only value the default factory returns.
     */
    @Override
    public boolean accepts(Object obj, Filter.Criteria criteria) {
        return false;
    }

    public static class DefaultServiceFactory implements ServiceFactory {
        /**
         * Ignores both arguments and always hands back the shared INSTANCE.
         */
        @Override
        public Filter create(RequestKey rawTag, boolean nullable) {
            return ServiceProvider.INSTANCE;
        }
    }
}
