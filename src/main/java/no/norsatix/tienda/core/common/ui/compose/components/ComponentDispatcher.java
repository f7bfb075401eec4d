/*
 * Function1 that holds one captured value and a kind. Invoke casts the value and the argument by
 * kind and calls one of four component helpers: FullScreenLayout with U60, Function0 with UiEvent,
 * X7 with JV0, or String with x22 for any other kind.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.JV0;
import com.belretec.messenger.support.UiEvent;
import com.belretec.messenger.support.U60;
import com.belretec.messenger.support.X7;
import com.belretec.messenger.support.x22;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComponentDispatcher implements Function1 {
    public final int kind;
    public final Object value;

    public ComponentDispatcher(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // No types are checked at construction; a value of the wrong type for its kind fails with
        // ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                return FullScreenKt.applyFullScreenLayout((FullScreenLayout) this.value, (U60) obj);
            case 1:
                return OnboardingBalloonKt$OnboardingBalloon$2.invokeCallbackWithEvent((Function0) this.value, (UiEvent) obj);
            case 2:
                return SwipeBoxKt$SwipeBox$2.handleSwipe((X7) this.value, (JV0) obj);
            default:
                return TiendaCheckBoxRowKt$TiendaCheckBoxRow$1.applyAccessibilityText((String) this.value, (x22) obj);
        }
    }
}
