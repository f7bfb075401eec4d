/*
 * get returns the instance from gP.e after passing it to TimestampSource.h; module is stored but
 * not read.
 */
package com.belretec.messenger.support;

public final class InstanceSupplier implements SJ1 {
    public final El0 module;

    public InstanceSupplier(El0 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        gP instance = gP.e();
        TimestampSource.h(instance);
        return instance;
    }
}
