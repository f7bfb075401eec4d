/*
 * Indexes lifecycle observer methods by the event they handle and invokes them reflectively. The
 * constructor takes a map from each observer method to its event and builds the reverse map from
 * event to a list of methods; invokeObservers then calls each method in one such list on a target
 * with zero, one or two arguments.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    /**
     * Keeps the given map itself, not a copy.
     */
    public final HashMap methodsByObserver;
    public final HashMap observersByEventType;

    public ObserverRegistry(HashMap hashMap) {
        this.methodsByObserver = hashMap;
        this.observersByEventType = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            Event event = (Event) entry.getValue();
            // A list is created on first use for each event; order within a list follows the
            // source map's iteration order.
            List list = (List) this.observersByEventType.get(event);
            if (list == null) {
                list = new ArrayList();
                this.observersByEventType.put(event, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    public static void invokeObservers(List observers, LifecycleOwner lifecycleSource, Event lifecycleEvent, ObserverTarget target) {
        // A null list, as for an event with no methods, does nothing.
        if (observers != null) {
            // Runs from last to first, so methods are called in reverse of their list order.
            for (int i = observers.size() - 1; i >= 0; i--) {
                ObserverMethod observer = (ObserverMethod) observers.get(i);
                observer.getClass();
                try {
                    Method method = observer.method;
                    // The call type tells how many arguments the observer method takes
                    switch (observer.callType) {
                        // Call types outside 0 to 2 match no case, and nothing is invoked.
                        case 0:
                            method.invoke(target, null);
                            break;
                        case 1:
                            method.invoke(target, lifecycleSource);
                            break;
                        case 2:
                            method.invoke(target, lifecycleSource, lifecycleEvent);
                            break;
                    }
                } catch (IllegalAccessException e) {
                    // Both failures are rethrown unchecked; for an invocation failure the method's
                    // own exception becomes the cause.
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to call observer method", e2.getCause());
                }
            }
        }
    }
}
