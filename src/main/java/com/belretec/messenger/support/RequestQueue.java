/*
 * Mutable holder pairing a lock object, a list of pending items and a callback scope.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.ScopeUpdateScope;

import java.util.ArrayList;

public final class RequestQueue {
    public Object lock = new Object();

    public final ArrayList pending = new ArrayList();
    public ScopeUpdateScope callback;
}
