/*
 * Chooses the coroutine main dispatcher once, during class initialization. It lists every
 * MainDispatcherFactory found by ServiceLoader, keeps the one with the largest c() value and
 * builds the dispatcher from it with the full list. If no factory exists or none yields a
 * dispatcher, class init fails with IllegalStateException, and every later access to the class
 * fails as well.
 */
package com.belretec.messenger.support;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class MainDispatcherLoader {

    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        // Reading this field makes sure CoroutinesConfig is initialized first.
        int setting = CoroutinesConfig.setting;
        MainCoroutineDispatcher dispatcher = null;
        String property = null;
        // Without permission to read system properties, the property simply stays null.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }
        List mainDispatchers = ListUtils.toList(IterableUtils.fromIterator(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
        MainDispatcherFactory mainDispatcherFactory = null;
        Iterator iterator = mainDispatchers.iterator();
        // A single factory is taken as is; with several, a candidate replaces the current pick
        // only when its c() value is strictly larger, so ties keep the earlier one, e.g. values 1,
        // 3, 3 select the second factory.
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (!iterator.hasNext()) {
                mainDispatcherFactory = (MainDispatcherFactory) next;
            } else {
                int priority = ((MainDispatcherFactory) next).c();
                do {
                    Object candidate = iterator.next();
                    int candidatePriority = ((MainDispatcherFactory) candidate).c();
                    if (priority < candidatePriority) {
                        next = candidate;
                        priority = candidatePriority;
                    }
                } while (iterator.hasNext());
                mainDispatcherFactory = (MainDispatcherFactory) next;
            }
        }
        if (mainDispatcherFactory != null) {
            // If building throws, a() is called on that factory and the same throwable is
            // rethrown, so class init still fails.
            try {
                dispatcher = mainDispatcherFactory.b(mainDispatchers);
            } catch (Throwable th) {
                mainDispatcherFactory.a();
                throw th;
            }
        }
        if (dispatcher != null) {
            mainDispatcher = dispatcher;
        } else {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
