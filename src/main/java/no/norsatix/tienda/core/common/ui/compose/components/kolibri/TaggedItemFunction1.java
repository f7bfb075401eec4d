package no.norsatix.tienda.core.common.ui.compose.components.kolibri;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.model.GenericListItem;
import no.norsatix.tienda.core.ui.model.alert.AlertItem;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;

/**
 * Tag-dispatched handler that forwards the stored callback, item and the UiEvent argument to one of
 * two targets.
 */
public final class TaggedItemFunction1 implements Function1 {
    public final Function1 $callback;
    public final int $tag;
    public final GenericListItem $item;

    public TaggedItemFunction1(Function1 function1, GenericListItem genericListItem, int i) {
        this.$tag = i;
        this.$callback = function1;
        this.$item = genericListItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        // The argument is cast before the switch, so a non-UiEvent argument fails for every tag.
        UiEvent argument = (UiEvent) obj;
        switch (i) {
            case 0:
                return KCallOutKt$KCallOut$2.invoke$lambda$11$lambda$10$lambda$9(this.$callback, (AlertItem) this.$item, argument);
            // Every tag except 0 needs the item to be a TipItemUi; tag 0 needs an AlertItem.
            default:
                return KTipKt$KTip$2.invoke$lambda$9$lambda$8$lambda$7(this.$callback, (BlockItemUi.TipItemUi) this.$item, argument);
        }
    }
}
