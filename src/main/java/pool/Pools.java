package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools by different types and sizes
 *
 */
public abstract class Pools {

    /**
     * A pooled resource which keeps a state telling whether it is currently released to the pool
     */
    public interface Poolable {

        /**
         * Returns the state of the poolable
         *
         * @return {@link PoolableState}
         */
        PoolableState getState();
    }

    // a resetter that does nothing
    private static final Resetter noOpResetter = new Resetter() {
        @Override
        public void reset(Object poolable) {
            // nothing to reset
        }
    };

    /**
     * Returns a new pool with a resetter that does nothing
     *
     * @param pool    {@link pooling.Pool}
     * @param factory {@link  Factory} to create new instances
     *
     * @return {@link pooling.Pool}
     */
    private static pooling.Pool withNoOpResetter(pooling.Pool pool, final Factory factory) {
        return createResettingPool(pool, factory, getNoOpResetter());
    }

    /**
     * Creates a new pool
     *
     * @param pool     {@link pooling.Pool}
     * @param factory  {@link Factory} to create new instances if needed
     * @param resetter {@link Resetter} to reset instances
     *
     * @return {@link pooling.Pool}
     */
    @SuppressWarnings("unchecked")
    private static pooling.Pool createResettingPool(pooling.Pool pool, Factory factory,
                                               Resetter resetter) {
        return new SimplePool(pool, factory, resetter);
    }

    /**
     * Returns an empty {@link Resetter} which resets nothing
     *
     * @return {@link Resetter}
     */
    private static Resetter getNoOpResetter() {
        return noOpResetter;
    }

    /**
     * Creates a default created pool
     *
     * @param maxPoolSize the maximum pool size
     * @param factory     the {@link Factory} to create instances
     *
     * @return new instance of {@link pooling.Pool}
     */
    public static pooling.Pool createPool(final int maxPoolSize, final Factory factory) {
        return withNoOpResetter(new pooling.BoundedPool(maxPoolSize), factory);
    }

    /**
     * Creates new instances for a pool
     */
    public interface Factory {

        /**
         * Create a new instance for cache
         *
         * @return created value, a NonNull item
         */
        Object create();
    }

    /**
     * Factory for pools to attempt to make sure the fields of a class have been appropriately reset
     * before the class is reused.
     */
    public interface Resetter {

        /**
         * Resets poolable to pool
         *
         * @param poolable item to reset
         */
        void reset(Object poolable);
    }

    /**
     * Creates a list type default pool
     *
     * @return {@link pooling.Pool}
     */
    public static pooling.Pool createDefaultListPool() {
        // A default list pool keeps at most 20 lists.
        return createListPool(20);
    }

    /**
     * Returns a pool of lists with the given maximum capacity
     *
     * @param maxPoolSize the maximum pool size
     *
     * @return new instance of {@link pooling.Pool}
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static pooling.Pool createListPool(final int maxPoolSize) {
        return createResettingPool(new pooling.BoundedPool(maxPoolSize),
                new Factory() {
                    @Override
                    public List create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter() {
                    @Override
                    public void reset(Object object) {
                        // Lists are cleared on release, so a list taken from the pool always
                        // starts empty.
                        clearList((List) object);
                    }

                    public void clearList(List object) {
                        object.clear();
                    }
                });
    }

    /**
     * Sample {@link pooling.Pool} implementation that generates a new instance if needed and accepts a
     * resettable object which can be released back to pool.
     *
     */
    private static final class SimplePool implements pooling.Pool {
        private final pooling.Pool delegate;
        private final Factory factory;
        private final Resetter resetter;

        SimplePool(pooling.Pool delegate, Factory factory, Resetter resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Will be called automatically when releasing to a pool
         *
         * @param instance - instance to release.
         * @return <code>true</code> if item is in pool or not
         */
        @Override
        @SuppressWarnings("rawtypes")
        public boolean release(Object instance) {
            // The released flag is set before the resetter runs and before the delegate decides
            // whether to keep the item, so a Poolable reads as released even when a full pool
            // refuses it.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().setReleased(true);
            }

            // Resetting happens on every release, whether or not the pool keeps the item, so a
            // refused list is still cleared.
            resetter.reset(instance);
            return delegate.release(instance);
        }

        /**
         * Acquires a free data cached and ready to use from pool
         *
         * @return {@link Object}
         */
        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public Object acquire() {
            Object result = delegate.acquire();

            // An empty pool yields null and a new instance is built on demand, so acquire returns
            // the factory's result rather than null whenever the factory returns an object.
            if (result == null) {
                result = factory.create();

                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // This line needs a non-null instance from the factory; a null would throw
                    // here while verbose logging is on.
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Marked as not released on every acquire, both for reused and for newly created
            // instances.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().setReleased(false);
            }

            return result;
        }
    }
}
