/*
 * Updates a PasswordResetState from two captured values: for kind 0 an error and the
 * ConfirmPasswordReset event, otherwise the PasswordResetUseCase and a String passed to
 * applyConfirmCode.
 */
package no.norsatix.tienda.data.usecase.user;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.model.DataResult;
import no.norsatix.tienda.data.model.event.AuthenticationEvent;
import no.norsatix.tienda.feature.authentication.model.PasswordResetState;

public final class PasswordResetConfirmHandler implements Function1 {
    public final int kind;
    /**
     * What first and second hold depends on kind, so the casts in invoke only hold if the
     * constructor got the matching pair.
     */
    public final Object first;
    public final Object second;

    public PasswordResetConfirmHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument is cast before the switch, so a value that is not a PasswordResetState
        // fails for every kind.
        PasswordResetState passwordResetState = (PasswordResetState) obj;
        switch (i) {
            case 0:
                return PasswordResetUseCase$initListEventListening$1$1.applyConfirmError((DataResult.Error) this.first, (AuthenticationEvent.ConfirmPasswordReset) this.second, passwordResetState);
            default:
                return PasswordResetUseCase$initListEventListening$1$1.applyConfirmCode((PasswordResetUseCase) this.first, (String) this.second, passwordResetState);
        }
    }
}
