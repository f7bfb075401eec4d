/*
 * Declares an empty Android binder interface that extends IInterface and adds no methods.
 */
package com.belretec.messenger.support;

import android.os.IInterface;

public interface ServiceInterface2 extends IInterface {
}
