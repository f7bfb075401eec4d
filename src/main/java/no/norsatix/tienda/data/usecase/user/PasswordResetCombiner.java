/*
 * Merges a captured value into an incoming PasswordResetState, either keeping a state or applying
 * a change error, chosen by kind.
 */
package no.norsatix.tienda.data.usecase.user;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.model.DataResult;
import no.norsatix.tienda.feature.authentication.model.PasswordResetState;

public final class PasswordResetCombiner implements Function1 {
    public final int kind;
    /**
     * Kind 0 needs a PasswordResetState here and every other kind a DataResult.Error; a mismatch
     * surfaces as ClassCastException only when invoke runs.
     */
    public final Object captured;

    public PasswordResetCombiner(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PasswordResetUseCase$initInputListening$1.keepState((PasswordResetState) this.captured, (PasswordResetState) obj);
            default:
                return PasswordResetUseCase$initListEventListening$1$1.applyChangeError((DataResult.Error) this.captured, (PasswordResetState) obj);
        }
    }
}
