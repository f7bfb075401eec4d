/*
 * Adapts a tab-index callback into a Function1: the tag picks one of two targets, and each
 * receives the unboxed index along with the stored callback and Li1 value.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri;

import com.belretec.messenger.support.Li1;

import kotlin.jvm.functions.Function1;

public final class TaggedIndexFunction1 implements Function1 {
    public final Function1 $callback;
    public final int $tag;
    public final Li1 $tabs;

    public TaggedIndexFunction1(int i, Function1 function1, Li1 li1) {
        this.$tag = i;
        this.$tabs = li1;
        this.$callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        // Unboxing happens before the switch, so a null or non-Integer argument throws for either
        // tag.
        int intValue = (Integer) obj;
        switch (i) {
            case 0:
                return KTabKt$KTab$2.invoke$lambda$9$lambda$8(intValue, this.$callback, this.$tabs);
            default:
                return KTabKt$KTab$3$1.invoke$lambda$2$lambda$1$lambda$0(intValue, this.$callback, this.$tabs);
        }
    }
}
