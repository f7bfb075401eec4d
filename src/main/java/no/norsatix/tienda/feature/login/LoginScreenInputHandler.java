/*
 * Turns a UserLoginViewModel and an Aj1 into a one-argument callback. It hands a String, along
 * with both captured values, to one of two LoginScreen handlers.
 */
package no.norsatix.tienda.feature.login;

import com.belretec.messenger.support.Aj1;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.authentication.vm.UserLoginViewModel;

public final class LoginScreenInputHandler implements Function1 {
    public final int kind;
    public final UserLoginViewModel viewModel;
    public final Aj1 handler;

    public LoginScreenInputHandler(UserLoginViewModel userLoginViewModel, Aj1 consentSource, int i) {
        this.kind = i;
        this.viewModel = userLoginViewModel;
        this.handler = consentSource;
    }

    @Override
    public final Object invoke(Object o) {
        // Null passes this cast, but any non-String argument throws ClassCastException. Kind 0
        // goes to onInputChanged and any other value to onInputCommitted.
        String s = (String) o;
        switch (kind) {
            case 0:
                return LoginScreenKt$LoginScreen$6.onInputChanged(viewModel, handler, s);
            default:
                return LoginScreenKt$LoginScreen$6.onInputCommitted(viewModel, handler, s);
        }
    }
}
