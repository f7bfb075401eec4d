/*
 * Extends BaseListener with one callback that receives a CoordinatorBase.
 */
package com.belretec.messenger.support;

public interface UpdateListener extends BaseListener {
    void onChange(CoordinatorBase base);
}
