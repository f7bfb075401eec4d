/*
 * Extends IInterface, so an instance can cross a Binder process boundary; onEvent carries the
 * event's origin, name, params and timestamp.
 */
package com.belretec.messenger.support;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder interface of the measurement service's event handler: its id, and the events it is handed.
 */
public interface EventHandler extends IInterface {
    int getId();

    void onEvent(String origin, String name, Bundle params, long timestamp);
}
