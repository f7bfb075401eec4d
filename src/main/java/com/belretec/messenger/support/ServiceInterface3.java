/*
 * An IInterface subtype that adds no methods of its own.
 */
package com.belretec.messenger.support;

import android.os.IInterface;

public interface ServiceInterface3 extends IInterface {
}
