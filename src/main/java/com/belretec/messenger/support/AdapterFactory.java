package com.belretec.messenger.support;

import java.lang.reflect.Type;
import java.util.Set;

public interface AdapterFactory {
    /**
     * Builds an adapter for the given type and set.
     */
    eM0 create(Type type, Set set, mh1 registry);
}
