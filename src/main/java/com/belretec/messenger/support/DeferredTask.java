/*
 * Packs a receiver and up to five arguments into a Runnable whose kind picks the work at run time.
 * Kind 0 resets one camera use case on a CameraSession and may reopen its capture session. Every
 * other kind passes the five arguments to an EntryHandler.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.Map;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * The arguments must match the types that run expects for this kind, because run casts them
     * without checks; a mismatch throws ClassCastException only when the task runs.
     */
    public DeferredTask(final Object receiver, final Object arg1, final Object arg2, final Object arg3, final Object arg4, final Object arg5, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final CameraSession session = (CameraSession) this.receiver;
                final String useCaseId = (String) this.arg1;
                final SessionSettings sessionSettings = (SessionSettings) this.arg2;
                final UseCaseSettings useCaseSettings = (UseCaseSettings) this.arg3;
                final StreamSettings streamSettings = (StreamSettings) this.arg4;
                final List captureTypes = (List) this.arg5;
                session.debugLog("Use case " + useCaseId + " RESET", null);
                // The attach state takes the new settings first. After that, the repeating use
                // case is refreshed, the capture session is reset and the session config is
                // updated, in that order.
                session.attachState.updateUseCase(useCaseId, sessionSettings, useCaseSettings, streamSettings, captureTypes);
                session.updateRepeatingUseCase();
                session.resetCaptureSession();
                session.updateSessionConfig();
                // Reopen the capture session only when the session is in state 9.
                if (session.state == 9) {
                    session.openCaptureSession();
                }
                return;
            }
            // Every kind other than 0 takes this path, including negative values.
            default:
                ((EntryHandler) this.receiver).handle((EntrySource) this.arg1, (EntrySource) this.arg2, (EntryState) this.arg3, (EntryState) this.arg4, (Map.Entry) this.arg5);
                return;
        }
    }
}
