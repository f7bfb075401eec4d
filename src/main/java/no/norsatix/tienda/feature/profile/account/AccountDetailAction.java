/*
 * Holds one Aj1 and exposes it as a Function0 for the account detail screen; each invoke() passes
 * it to one of three handlers, with kinds 0 and 1 choosing the first two and any other value the
 * third.
 */
package no.norsatix.tienda.feature.profile.account;

import com.belretec.messenger.support.Aj1;

import kotlin.jvm.functions.Function0;

public final class AccountDetailAction implements Function0 {
    public final Aj1 state;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public AccountDetailAction(Aj1 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$4$lambda$1$lambda$0(this.state);
            case 1:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$4$lambda$2(this.state);
            default:
                return AccountScreenKt$AccountDetailScreen$4$4.invoke$lambda$11$lambda$10(this.state);
        }
    }
}
