/*
 * Function1 over SignUpState bound to a SignUpUseCase. Kind 0 goes to the previous page, and any
 * other kind sets the birth-date error.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.usecase.signup.SignUpUseCase;
import no.norsatix.tienda.feature.authentication.model.SignUpState;

public final class SignUpStateAction implements Function1 {
    public final int kind;
    public final SignUpUseCase useCase;

    public SignUpStateAction(SignUpUseCase signUpUseCase, int i) {
        this.kind = i;
        this.useCase = signUpUseCase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to SignUpState, and the method returns whatever the use
                // case's static helper produces for it.
                return SignUpUseCase.goToPreviousPage(this.useCase, (SignUpState) obj);
            default:
                return SignUpUseCase.setBirthDateError(this.useCase, (SignUpState) obj);
        }
    }
}
