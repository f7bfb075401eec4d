/*
 * One Function1 class serves two callers. Kind 0 forwards a Boolean to the LoginScreen
 * checked-change body, and any other kind forwards a CloseResult to the one-tap sign-in close
 * handler.
 */
package no.norsatix.tienda.feature.login;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.Ta2;

import kotlin.jvm.functions.Function1;

public final class LoginScreenResultHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 0 needs a Ta2 and an Aj1, and any other kind needs a Function1 and a OneTapSignInState.
     * Nothing checks this until invoke casts them.
     */
    public LoginScreenResultHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    boolean booleanValue = (Boolean) o;
                    return LoginScreenKt$LoginScreen$6.onCheckedChange((Ta2) first, (Aj1) second, booleanValue);
                }
            default:
                {
                    CloseResult result = (CloseResult) o;
                    return OneTapLoginKt$OneTapSignInWithGoogle$1$1.onCloseResult((Function1) first, (OneTapSignInState) second, result);
                }
        }
    }
}
