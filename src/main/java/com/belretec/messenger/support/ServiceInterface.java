package com.belretec.messenger.support;

import android.os.IInterface;

/**
 * Binder interface with no methods of its own.
 */
public interface ServiceInterface extends IInterface {}
