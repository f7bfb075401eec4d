/*
 * Applies a captured wk value to an incoming PasswordResetState, either as a change-password
 * request for kind 0 or as the input to load with for other kinds.
 */
package no.norsatix.tienda.data.usecase.user;

import com.belretec.messenger.support.wk;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.authentication.model.PasswordResetState;

public final class PasswordResetEventHandler implements Function1 {
    public final int kind;
    public final wk source;

    public PasswordResetEventHandler(wk wkVar, int i) {
        this.kind = i;
        this.source = wkVar;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind besides 0 goes to loadWithRequestInput, so an unexpected kind value still runs
        // that path.
        switch (this.kind) {
            case 0:
                return PasswordResetUseCase$initListEventListening$1$1.applyChangePasswordRequest(this.source, (PasswordResetState) obj);
            default:
                return PasswordResetUseCase$initListEventListening$1$1.loadWithRequestInput(this.source, (PasswordResetState) obj);
        }
    }
}
