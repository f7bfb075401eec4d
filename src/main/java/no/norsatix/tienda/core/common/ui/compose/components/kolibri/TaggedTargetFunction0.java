/*
 * Holds two untyped values and a tag, and on invoke casts the values to the types the selected one
 * of four targets needs before calling it. What each field holds depends on the tag, so a caller
 * must pair the tag with matching values or the casts throw.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.eq0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem;

public final class TaggedTargetFunction0 implements Function0 {
    public final Object $dispatchTag;
    public final int $tag;
    public final Object $target;

    public TaggedTargetFunction0(int i, Object obj, Object obj2) {
        this.$tag = i;
        this.$target = obj;
        this.$dispatchTag = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        Object obj;
        // Tags 0 and 2 read $dispatchTag as Aj1, while tag 1 reads it as ChoiceChipUiItem and the
        // default as TipItemUi; $target is cast to Function1 in every branch except tag 2, where
        // it is an eq0.
        switch (i) {
            case 0:
                obj = KCheckBoxKt$KCheckBox$1.invoke$lambda$2$lambda$1((Aj1) this.$dispatchTag, (Function1) this.$target);
                break;
            case 1:
                obj = KChipKt$KChip$1.invoke$lambda$1$lambda$0((Function1) this.$target, (ChoiceChipUiItem) this.$dispatchTag);
                break;
            case 2:
                obj = KSelectKt$ExposedDropdownMenu$2.invoke$lambda$13$lambda$10$lambda$9((eq0) this.$target, (Aj1) this.$dispatchTag);
                break;
            default:
                obj = KTipKt$KTip$2.invoke$lambda$5$lambda$4$lambda$3((Function1) this.$target, (BlockItemUi.TipItemUi) this.$dispatchTag);
                break;
        }
        return obj;
    }
}
