/*
 * Wraps three single-argument callbacks in one Function1 class and picks one of them with the
 * integer tag fixed at construction; invoke casts its argument to the type that target expects and
 * returns that target's result.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri;

import com.belretec.messenger.support.PZ0;
import com.belretec.messenger.support.Zc;

import kotlin.jvm.functions.Function1;

public final class TaggedDispatchFunction1 implements Function1 {
    public final int $tag;

    public TaggedDispatchFunction1(int i) {
        this.$tag = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        Object result;
        switch (i) {
            case 0:
                result = ComposableSingletons$KTabKt$4.invoke$lambda$1$lambda$0((PZ0) obj);
                break;
            case 1:
                result = KSelectKt$ExposedDropdownMenu$2.invoke$lambda$1$lambda$0((String) obj);
                break;
            // Any tag other than 0 or 1, including a negative one, falls through to this branch,
            // which casts the argument to Zc.
            default:
                result = ProductBuySectionKt$ProductBuySection$1$2.invoke$lambda$8$lambda$2$lambda$1((Zc) obj);
                break;
        }
        return result;
    }
}
