/*
 * Adapts a Ta2 and an r40 into a Kotlin no-argument callback. invoke picks one of two LoginScreen
 * bodies by kind and returns whatever that body returns.
 */
package no.norsatix.tienda.feature.login;

import com.belretec.messenger.support.Ta2;
import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

public final class LoginScreenCallback implements Function0 {
    // Selects which LoginScreen lambda body runs.
    public final int kind;
    public final Ta2 state;
    public final r40 callback;

    public LoginScreenCallback(Ta2 screenState, r40 uiContext, int i) {
        this.kind = i;
        this.state = screenState;
        this.callback = uiContext;
    }

    @Override
    public final Object invoke() {
        // Only 0 reaches onAction. Every other value, negative ones included, falls to
        // onNavigationAction.
        switch (kind) {
            case 0:
                return LoginScreenKt$LoginScreen$5.onAction(state, callback);
            default:
                return LoginScreenKt$LoginScreen$6.onNavigationAction(state, callback);
        }
    }
}
