/*
 * Runnable that applies one use-case change to a CameraController. Kind 0 records the use case as
 * updated, and any other kind records it as active. Both paths log the change and pass the stored
 * surface config, session config, stream spec and item list to attachState.updateUseCase. Both
 * then call refreshSession after that update.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class UseCaseStateTask implements Runnable {
    public final int kind;
    public final CameraController manager;
    public final String useCaseName;
    public final CaptureSessionConfig surfaceConfig;
    public final UseCaseConfiguration sessionConfig;
    public final StreamSpecBase callback;
    public final ArrayList items;

    public UseCaseStateTask(CameraController manager, String useCaseName, CaptureSessionConfig surfaceConfig, UseCaseConfiguration sessionConfig, StreamSpecBase callback, ArrayList items, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.useCaseName = useCaseName;
        this.surfaceConfig = surfaceConfig;
        this.sessionConfig = sessionConfig;
        this.callback = callback;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                CameraController camera = manager;
                // getClass() throws NullPointerException here if manager is null, before any work
                // is done.
                camera.getClass();
                String name = useCaseName;
                camera.debugLog("Use case " + name + " UPDATED", null);
                StreamSpecBase streamSpec = callback;
                ArrayList captureItems = items;
                camera.attachState.updateUseCase(name, surfaceConfig, sessionConfig, streamSpec, captureItems);
                // The refresh runs after updateUseCase, so it sees the new attach state.
                camera.refreshSession();
                return;
            default:
                CameraController activeCamera = manager;
                activeCamera.getClass();
                String activeName = useCaseName;
                activeCamera.debugLog("Use case " + activeName + " ACTIVE", null);
                LinkedHashMap infoMap = activeCamera.attachState.attachInfoMap;
                UseCaseAttachInfo state = (UseCaseAttachInfo) infoMap.get(activeName);
                CaptureSessionConfig activeSurfaceConfig = surfaceConfig;
                UseCaseConfiguration activeSessionConfig = sessionConfig;
                StreamSpecBase activeStreamSpec = callback;
                ArrayList activeItems = items;
                // An unknown name gets a new UseCaseAttachInfo built from the same values, so it
                // can be flagged active.
                if (state == null) {
                    state = new UseCaseAttachInfo(activeSurfaceConfig, activeSessionConfig, activeStreamSpec, activeItems);
                    infoMap.put(activeName, state);
                }
                // Set on existing and new entries alike, and the kind 0 path never touches this
                // flag.
                state.active = true;
                activeCamera.attachState.updateUseCase(activeName, activeSurfaceConfig, activeSessionConfig, activeStreamSpec, activeItems);
                activeCamera.refreshSession();
                return;
        }
    }
}
