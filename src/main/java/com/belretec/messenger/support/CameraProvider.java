/*
 * Builds one CameraEntry for each requested camera id and keys the entries by id in a map. Every
 * entry shares the same executor and camera manager. The manager is the passed object when it is
 * already a CameraManagerWrapper, and otherwise a new one is made from the context on the default
 * handler.
 */
package com.belretec.messenger.support;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraUnavailableException;

import java.util.HashMap;
import java.util.Set;

public final class CameraProvider implements Tagged {
    public final BoxAlignmentKey executor;

    public CameraProvider(@NonNull Context context, Object obj, @NonNull Set<String> set) throws CameraUnavailableException {
        BoxAlignmentKey boxAlignmentKey = new BoxAlignmentKey(12);
        this.cameras = new HashMap();
        this.executor = boxAlignmentKey;
        // Any other object, including null, falls through to a fresh wrapper.
        CameraManagerWrapper cameraManager = obj instanceof CameraManagerWrapper ? (CameraManagerWrapper) obj : CameraManagerWrapper.from(context, FragmentUtils.defaultHandler());
        // This dereference makes a null context fail here, before any entries are built.
        context.getClass();
        for (String cameraId : set) {
            // Because the ids come from a Set, each id gets exactly one entry.
            this.cameras.put(cameraId, new CameraEntry(context, cameraId, cameraManager, this.executor));
        }
    }

    public final HashMap cameras;
}
