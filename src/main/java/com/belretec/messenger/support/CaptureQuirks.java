/*
 * Reads a CameraX Quirks set once at construction and records two final booleans. The first is
 * whether any CaptureIntentPreviewQuirk asks for the capture-intent-preview workaround. The second
 * is whether ImageCaptureFailedForVideoSnapshotQuirk is present.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;
import java.util.Iterator;

public class CaptureQuirks {
    public final boolean hasCaptureIntentQuirk;
    public final boolean requiresSnapshotWorkaround;

    public CaptureQuirks(@NonNull Quirks oL1Var) {
        // getClass makes a null Quirks fail with NullPointerException before any work is done.
        oL1Var.getClass();
        ArrayList arrayList = new ArrayList();
        Class<CaptureIntentPreviewQuirk> cls = CaptureIntentPreviewQuirk.class;
        // Keeps only quirks whose class is CaptureIntentPreviewQuirk or a subtype of it.
        Iterator it = oL1Var.getAll(Quirk.class).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Quirk quirk = (Quirk) it.next();
            if (cls.isAssignableFrom(quirk.getClass())) {
                arrayList.add(quirk);
            }
        }
        Iterator it2 = arrayList.iterator();
        // Stops at the first quirk whose workaroundByCaptureIntentPreview is true. No matching
        // quirks leaves the flag false.
        boolean z = false;
        while (true) {
            if (!it2.hasNext()) {
                break;
            } else if (((CaptureIntentPreviewQuirk) it2.next()).workaroundByCaptureIntentPreview()) {
                z = true;
                break;
            }
        }
        this.hasCaptureIntentQuirk = z;
        this.requiresSnapshotWorkaround = oL1Var.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }
}
