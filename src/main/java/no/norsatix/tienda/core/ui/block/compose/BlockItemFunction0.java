/*
 * Produces no-argument click actions for block list items: the tag picks one of five targets, and
 * each is given the stored callback and the item cast to the subtype that target expects. The
 * caller must pair each tag with an item of that subtype, since a mismatch only surfaces as a
 * ClassCastException when the action runs.
 */
package no.norsatix.tienda.core.ui.block.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi;

public final class BlockItemFunction0 implements Function0 {
    public final Function1 $callback;
    public final int $tag;
    public final BlockItemUi $item;

    /**
     * General constructor; tag 3 can also be built with the two-argument constructor below.
     */
    public BlockItemFunction0(int i, BlockItemUi blockItemUi, Function1 function1) {
        this.$tag = i;
        this.$callback = function1;
        this.$item = blockItemUi;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        switch (i) {
            case 0:
                return CellLinkedItemKt$CellLinkedItem$content$1.invoke$lambda$14$lambda$13$lambda$12$lambda$11(this.$callback, (LinkedListItemUi) this.$item);
            case 1:
                return ConfirmedSelectionBlockKt$ConfirmedSelectionBlock$2$1.invoke$lambda$16$lambda$10$lambda$9(this.$callback, (BlockItemUi.ConfirmedSelectionBlockItemUi) this.$item);
            case 2:
                return GeneralBannerKt$GeneralBanner$1.invoke$lambda$15$lambda$7$lambda$6(this.$callback, (BlockItemUi.BannerItemUi) this.$item);
            case 3:
                // Unlike the other branches, this target takes the item before the callback.
                return ListHeaderDelegateKt$ListHeader$3.invoke$lambda$9$lambda$8((BlockItemUi.ListHeaderUi) this.$item, this.$callback);
            default:
                return ShowAssortmentButtonKt$ShowAssortmentButton$1.invoke$lambda$2$lambda$1(this.$callback, (BlockItemUi.ShowAssortmentUi) this.$item);
        }
    }

    public BlockItemFunction0(BlockItemUi.ListHeaderUi listHeaderUi, Function1 function1) {
        this.$tag = 3;
        this.$item = listHeaderUi;
        this.$callback = function1;
    }
}
