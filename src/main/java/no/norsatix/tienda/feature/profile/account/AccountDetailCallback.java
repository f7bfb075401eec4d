package no.norsatix.tienda.feature.profile.account;

import com.belretec.messenger.support.P21;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that casts its argument to P21 and forwards it.
 */
public final class AccountDetailCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$13((P21) obj);
    }
}
