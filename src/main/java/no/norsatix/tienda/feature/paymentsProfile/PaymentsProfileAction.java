/*
 * Wraps one untyped payload as a Function0 whose invoke() casts it to the type the chosen handler
 * expects and forwards it.
 */
package no.norsatix.tienda.feature.paymentsProfile;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentsProfileAction implements Function0 {
    /**
     * The required type depends on kind: an r40 for kind 0 and a Function1 for any other kind,
     * with a mismatch failing at invoke time rather than at construction.
     */
    public final Object payload;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public PaymentsProfileAction(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaymentsProfileScreenKt$PaymentsProfileScreen$1.invoke$lambda$0((r40) this.payload);
            default:
                return PaymentsProfileScreenKt$PaymentsProfileScreen$2.invoke$lambda$3$lambda$0((Function1) this.payload);
        }
    }
}
