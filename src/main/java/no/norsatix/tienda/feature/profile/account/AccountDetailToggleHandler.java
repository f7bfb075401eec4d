/*
 * Stateless Function2 that casts its String and Boolean arguments and forwards them to one account
 * detail handler.
 */
package no.norsatix.tienda.feature.profile.account;

import kotlin.jvm.functions.Function2;

public final class AccountDetailToggleHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$9$lambda$8((String) obj, (Boolean) obj2);
    }
}
