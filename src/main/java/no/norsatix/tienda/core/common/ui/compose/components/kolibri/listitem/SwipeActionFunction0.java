/*
 * Turns a swipe action on a list item into a no-argument callback: the tag chooses between the
 * delete and edit emitters, and both receive the same stored function, item and SwipeBoxAction.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.compose.components.SwipeBoxAction;
import no.norsatix.tienda.core.ui.model.product.KolibriListItem;

public final class SwipeActionFunction0 implements Function0 {
    public final SwipeBoxAction $action;
    public final KolibriListItem $item;
    public final Function1 $tmp0;
    public final int $tag;

    /**
     * The tag comes last, after the three values it forwards.
     */
    public SwipeActionFunction0(Function1 function1, KolibriListItem kolibriListItem, SwipeBoxAction swipeBoxAction, int i) {
        this.$tag = i;
        this.$tmp0 = function1;
        this.$item = kolibriListItem;
        this.$action = swipeBoxAction;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        // Tag 0 selects the delete emitter; any other value selects edit.
        switch (i) {
            case 0:
                return CellKListItemKt$CellKListItem$2$1.emitDeleteAction$lambda$5$lambda$4$lambda$3(this.$tmp0, this.$item, this.$action);
            default:
                return CellKListItemKt$CellKListItem$2$1.emitEditAction$lambda$5$lambda$4$lambda$3(this.$tmp0, this.$item, this.$action);
        }
    }
}
