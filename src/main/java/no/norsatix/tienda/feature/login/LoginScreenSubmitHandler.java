/*
 * Captures a Ta2, a UserLoginViewModel and five Aj1 values. On invoke it passes them, with a
 * String and a Boolean, to the LoginScreen submit body.
 */
package no.norsatix.tienda.feature.login;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.Ta2;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.feature.authentication.vm.UserLoginViewModel;

public final class LoginScreenSubmitHandler implements Function2 {
    public final UserLoginViewModel viewModel;
    public final Aj1 usernameState;
    public final Ta2 context;
    public final Aj1 passwordState;
    public final Aj1 rememberState;
    public final Aj1 loadingState;
    public final Aj1 errorState;

    /**
     * The five Aj1 arguments land in the username, password, remember, loading and error fields in
     * that order. Swapping two of them at a call site compiles silently because they share one
     * type.
     */
    public LoginScreenSubmitHandler(Ta2 screenState, UserLoginViewModel userLoginViewModel, Aj1 consentSource, Aj1 consentSource2, Aj1 consentSource3, Aj1 consentSource4, Aj1 consentSource5) {
        this.context = screenState;
        this.viewModel = userLoginViewModel;
        this.usernameState = consentSource;
        this.passwordState = consentSource2;
        this.rememberState = consentSource3;
        this.loadingState = consentSource4;
        this.errorState = consentSource5;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String s = (String) o;
        // A null second argument throws NullPointerException on unboxing.
        boolean booleanValue = (Boolean) o1;
        return LoginScreenKt$LoginScreen$6.onSubmit(viewModel, usernameState, context, passwordState, rememberState, loadingState, errorState, s, booleanValue);
    }
}
