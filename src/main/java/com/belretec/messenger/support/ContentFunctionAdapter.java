/*
 * Three-argument function whose behaviour is picked by kind at construction. Against the stored
 * receiver it builds a SelectResultHandler, passes a camera frame to CameraUtil, reports an error,
 * or releases a resource.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;

import no.norsatix.tienda.feature.products.barcode.ui.utils.CameraUtil;

public final class ContentFunctionAdapter implements ContentFunction {
    public final int kind;
    public final Object receiver;

    public ContentFunctionAdapter(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Object receiver = this.receiver;
        // Kind 0 wraps arg3 with the lock and the registration, and kind 1 returns handleFrame's
        // result. Kind 2 and any other value return Unit after their side effect. The receiver and
        // arguments are cast without checks, so a kind that does not match the receiver fails with
        // ClassCastException.
        switch (kind) {
            case 0: {
                AtomicLongFieldUpdater stateUpdater = SelectableLock.stateUpdater;
                return new SelectResultHandler(arg3, (SelectableLock) receiver, (SelectRegistration) arg1);
            }
            case 1:
                return CameraUtil.handleFrame((CameraUtil) receiver, (List) arg1, (Integer) arg2, (Integer) arg3);
            case 2: {
                AtomicIntegerFieldUpdater resumeUpdater = CancellableTask.resumeUpdater;
                ((ErrorCallback) receiver).invoke((Throwable) arg1);
                return Unit.INSTANCE;
            }
            default: {
                AtomicReferenceFieldUpdater ownerUpdater = ReleasableResource.ownerUpdater;
                ((ReleasableResource) receiver).release();
                return Unit.INSTANCE;
            }
        }
    }
}
