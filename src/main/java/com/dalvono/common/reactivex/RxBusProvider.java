package com.dalvono.common.reactivex;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds one {@link RxBus} per class, the same one on every call.
 */
public final class RxBusProvider {

    private static final ConcurrentMap<Class<?>, RxBus<?>> BUSES = new ConcurrentHashMap<>();

    private RxBusProvider() {
    }

    @SuppressWarnings("unchecked")
    public static <T> RxBus<T> getRxBus(Class<T> type) {
        return (RxBus<T>) BUSES.computeIfAbsent(type, key -> new RxBus<T>());
    }
}
