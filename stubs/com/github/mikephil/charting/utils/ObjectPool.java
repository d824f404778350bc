/*
 * Stand-in for MPAndroidChart's ObjectPool (library not served): hands out and takes back reusable
 * objects, making new ones from a template when it runs empty.
 */
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T extends ObjectPool.Poolable> {

    public static abstract class Poolable {
        protected abstract Poolable instantiate();
    }

    private final List<T> objects = new ArrayList<>();
    private final T modelObject;
    private final int capacity;
    private float replenishPercentage = 1f;

    /**
     * Accepts a capacity of zero or below; the library throws IllegalArgumentException.
     */
    private ObjectPool(int capacity, T object) {
        this.capacity = capacity;
        this.modelObject = object;
        refill(capacity);
    }

    public static synchronized ObjectPool create(int withCapacity, Poolable object) {
        return new ObjectPool(withCapacity, object);
    }

    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    private void refill(int count) {
        for (int i = 0; i < count; i++) {
            objects.add((T) modelObject.instantiate());
        }
    }

    public synchronized T get() {
        if (objects.isEmpty()) {
            refill(Math.max(1, (int) (capacity * replenishPercentage)));
        }
        return objects.remove(objects.size() - 1);
    }

    /**
     * Unlike the library, an object already in the pool is added again.
     */
    public synchronized void recycle(T object) {
        objects.add(object);
    }
}
