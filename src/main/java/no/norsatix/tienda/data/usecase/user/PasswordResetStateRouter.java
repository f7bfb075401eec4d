/*
 * Routes a PasswordResetState to one of seven state transforms by the kind fixed at construction,
 * covering change-password success and reset, input errors, confirm outcomes and clearing an error
 * on retry.
 */
package no.norsatix.tienda.data.usecase.user;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.authentication.model.PasswordResetState;

public final class PasswordResetStateRouter implements Function1 {
    public final int kind;

    public PasswordResetStateRouter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a wrong argument type throws whatever the kind.
        PasswordResetState passwordResetState = (PasswordResetState) obj;
        switch (this.kind) {
            case 0:
                return PasswordResetUseCase$initListEventListening$1$1.applyChangePasswordSuccess(passwordResetState);
            case 1:
                return PasswordResetUseCase$initListEventListening$1$1.applyChangePasswordReset(passwordResetState);
            case 2:
                return PasswordResetUseCase$initListEventListening$1$1.applyInputError(passwordResetState);
            case 3:
                return PasswordResetUseCase$initListEventListening$1$1.applyConfirmExpired(passwordResetState);
            case 4:
                return PasswordResetUseCase$initListEventListening$1$1.applyConfirmInvalid(passwordResetState);
            case 5:
                return PasswordResetUseCase$initListEventListening$1$1.applyConfirmFallback(passwordResetState);
            // Kinds 6 and above, and negative kinds, all fall through to clearError from the retry
            // path.
            default:
                return PasswordResetUseCase$initRetry$1$1.clearError(passwordResetState);
        }
    }
}
