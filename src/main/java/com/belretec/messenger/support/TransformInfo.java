/*
 * Takes a transform matrix and a size at construction and keeps no fields.
 */
package com.belretec.messenger.support;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;

public final class TransformInfo {
   public TransformInfo(@NonNull Matrix matrix, @NonNull Size size) {
   }
}
