/*
 * Binder interface type that adds no methods of its own to IInterface.
 */
package com.belretec.messenger.support;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
}
