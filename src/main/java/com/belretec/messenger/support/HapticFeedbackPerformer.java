/*
 * Maps a haptic type code onto the view's haptic feedback. Only 0 and
 * HapticTypeValues.textHandleMove produce feedback; every other code is ignored.
 */
package com.belretec.messenger.support;

import android.view.View;

import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import org.jetbrains.annotations.NotNull;

public final class HapticFeedbackPerformer implements HapticFeedbackApi {
    public final View view;

    public HapticFeedbackPerformer(@NotNull View view) {
        this.view = view;
    }

    public final void performHaptic(int i) {
        HapticFeedbackType.Companion.getClass();
        int textHandleMove = HapticTypeValues.textHandleMove;
        // 0 is a long press, 9 a text handle move.
        if (i == 0) {
            this.view.performHapticFeedback(0);
        } else if (i == HapticTypeValues.textHandleMove) {
            this.view.performHapticFeedback(9);
        }
    }
}
