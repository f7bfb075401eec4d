/*
 * Disposes a Registration by first detaching it and then releasing the owner it points to, always
 * in that order.
 */
package com.belretec.messenger.support;

public final class DisposableHandle implements Disposable {
    public final Registration handle;

    public DisposableHandle(Registration registration) {
        this.handle = registration;
    }

    @Override
    public final void dispose() {
        Registration registration = this.handle;
        registration.detach();
        registration.owner.release();
    }
}
