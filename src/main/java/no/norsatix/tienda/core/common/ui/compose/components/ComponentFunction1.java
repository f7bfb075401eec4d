/*
 * Function1 that captures two Aj1 values. Kind 0 casts both to Gi1 and the argument to Gc to draw
 * the checkmark, while any other kind passes them uncast, with an lj.b.c argument, to
 * onImageState.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.Gc;
import com.belretec.messenger.support.Gi1;
import com.belretec.messenger.support.lj;

import kotlin.jvm.functions.Function1;

public final class ComponentFunction1 implements Function1 {
    public final int kind;
    public final Aj1 first;
    public final Aj1 second;

    public ComponentFunction1(Aj1 first, Aj1 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Both captured values must be Gi1 instances here, or the cast throws.
                return CheckmarkBoxKt$CheckmarkBox$1$1.drawCheckmark((Gi1) first, (Gi1) second, (Gc) obj);
            default:
                return ZoomableImageKt$ZoomableImage$1.onImageState(first, second, (lj.b.c) obj);
        }
    }
}
