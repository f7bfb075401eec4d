/*
 * Binds an Li1 to a one-argument callback. It forwards a JV0 to the order details screen event
 * body for kind 0, or to its item event body for any other kind.
 */
package no.norsatix.tienda.feature.orderDetails;

import com.belretec.messenger.support.JV0;
import com.belretec.messenger.support.Li1;

import kotlin.jvm.functions.Function1;

public final class OrderDetailsScreenHandler implements Function1 {
    public final int kind;
    public final Li1 state;

    public OrderDetailsScreenHandler(Li1 composeNode, int i) {
        this.kind = i;
        this.state = composeNode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return OrderDetailsScreenKt$OrderDetailsScreen$1$1.onEvent(state, (JV0) o);
            default:
                return OrderDetailsScreenKt$OrderDetailsScreen$1$3$1$1$1.onItemEvent(state, (JV0) o);
        }
    }
}
