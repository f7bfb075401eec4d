/*
 * Pairs a reflected Method with callType, the number of arguments to invoke it with; both fields
 * are final and set without checks.
 */
package com.belretec.messenger.support;

import java.lang.reflect.Method;

/**
 * One lifecycle observer method and its call type (how many of owner and event it takes: 0, 1 or 2).
 */
public final class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
    }
}
