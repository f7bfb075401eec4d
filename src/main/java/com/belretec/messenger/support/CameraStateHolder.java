/*
 * Exposes a single shared instance whose get returns the StateValue held in a ValueCell created
 * from a new StateFactory when the instance is built.
 */
package com.belretec.messenger.support;

public final class CameraStateHolder implements ValueSupplier {
    public static final CameraStateHolder INSTANCE = new CameraStateHolder();
    public final ValueCell state;

    public CameraStateHolder() {
        StateFactory stateSource = new StateFactory();
        this.state = new ValueCell(stateSource);
    }

    /**
     * Calling this triggers creation of INSTANCE and reads its value once, so later get calls find
     * it already set up.
     */
    public static void preload() {
        INSTANCE.get();
    }

    @Override
    public final Object get() {
        return (StateValue) this.state.value;
    }
}
