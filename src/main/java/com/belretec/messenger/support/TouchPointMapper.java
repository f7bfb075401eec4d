/*
 * Singleton that turns a pointer's raw screen position into a packed Compose Offset.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.geometry.OffsetKt;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public final class TouchPointMapper {

    public static final TouchPointMapper INSTANCE = new TouchPointMapper();

    public final long packRawPoint(@NotNull MotionEvent event, int pointerIndex) {
        // Raw coordinates are relative to the screen rather than the view, and both floats are
        // packed into the returned long.
        return OffsetKt.Offset(event.getRawX(pointerIndex), event.getRawY(pointerIndex));
    }
}
