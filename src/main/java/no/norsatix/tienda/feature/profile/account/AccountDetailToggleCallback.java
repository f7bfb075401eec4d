/*
 * Adapts a Function1 into a Function2 that takes a String and a Boolean, so account detail fields
 * can report a value together with a flag; kind picks which of six field handlers receives the
 * callback and both arguments.
 */
package no.norsatix.tienda.feature.profile.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountDetailToggleCallback implements Function2 {
    public final Function1 callback;

    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public AccountDetailToggleCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String value = (String) obj;
        // Both arguments are cast and the Boolean is unboxed before the switch, so a null flag or
        // a wrong type fails the same way for every kind.
        boolean focused = ((Boolean) obj2).booleanValue();
        switch (i) {
            case 0:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$7$lambda$2(this.callback, value, focused);
            case 1:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$8$lambda$3(this.callback, value, focused);
            case 2:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$10$lambda$4(this.callback, value, focused);
            case 3:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$12$lambda$5(this.callback, value, focused);
            case 4:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$14$lambda$6(this.callback, value, focused);
            // Kinds above 4 and below 0 all end here.
            default:
                return AccountScreenKt$AccountDetailScreen$4.invoke$lambda$14$lambda$7(this.callback, value, focused);
        }
    }
}
