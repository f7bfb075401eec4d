package no.norsatix.tienda.feature.profile.account;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that casts its argument to UiEvent and forwards it.
 */
public final class AccountDetailCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$13((UiEvent) obj);
    }
}
