/*
 * Converts each SignUpState passed in to the sign-up flow's output state through toOutputState.
 */
package no.norsatix.tienda.data.usecase.signup;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.authentication.model.SignUpState;

public final class SignUpStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SignUpUseCase$getOutputFlow$1.toOutputState((SignUpState) obj);
    }
}
