/*
 * jb0 that maps a float through one of two easing curves chosen by kind: the bonus pill overshoot
 * for 0, and the checkmark easing for any other kind.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.jb0;

public final class EasingFunction implements jb0 {
    public final int kind;

    public EasingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final float a(float f) {
        switch (this.kind) {
            case 0:
                return AnimatedBonusPillKt$AnimatedBonusPill$1$1.overshootInterpolate(f);
            default:
                return CheckmarkBoxKt$CheckmarkBox$1$1.easeCheckmark(f);
        }
    }
}
