/*
 * Turns a network failure into one of three password-reset results, chosen by the kind given at
 * construction; kind is final, so one instance always maps the same way.
 */
package no.norsatix.tienda.data.repository.user;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class UserFailureMapper implements Function1 {
    public final int kind;

    public UserFailureMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 maps to the reset-password result and 1 to the confirm result; any other value,
        // such as 2 or -1, maps to the validate result.
        switch (this.kind) {
            case 0:
                return UserRepository$1$1$1.toResetPasswordResult((NetworkResponse.Failure) obj);
            case 1:
                return UserRepository$1$1$1.toConfirmPasswordResetResult((NetworkResponse.Failure) obj);
            default:
                return UserRepository$1$1$1.toValidatePasswordResetResult((NetworkResponse.Failure) obj);
        }
    }
}
