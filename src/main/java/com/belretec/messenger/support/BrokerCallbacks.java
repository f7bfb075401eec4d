package com.belretec.messenger.support;

import android.os.Binder;

/**
 * The binder the Play services broker calls back on when the service is ready.
 */
public abstract class BrokerCallbacks extends Binder {
}
