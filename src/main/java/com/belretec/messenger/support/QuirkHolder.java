/*
 * Looks up the incorrect JPEG metadata quirk once at construction; jpegQuirk is null when the
 * given quirks lack it.
 */
package com.belretec.messenger.support;

import androidx.camera.core.impl.Quirks;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public class QuirkHolder {
    public final IncorrectJpegMetadataQuirk jpegQuirk;

    public QuirkHolder(@NonNull Quirks quirks) {
        this.jpegQuirk = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
