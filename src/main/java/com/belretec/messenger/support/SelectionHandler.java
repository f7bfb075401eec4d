/*
 * One-argument function that carries the state of one of two call sites and, when invoked,
 * forwards it with the argument to the matching static routine. The constructor chosen fixes kind:
 * 0 for the chip group, where callback is a function and target a chips item; 1 for the dinner
 * bank, where callback is a String and target the use case.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ChipGroupKt;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankUseCase;
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankUiModel;

public final class SelectionHandler implements Function1 {


    public final int kind;
    public final boolean flag;
    public final Object callback;
    public final Object target;

    public SelectionHandler(BlockItemUi.ChipsGroupItemUi chipsGroupItemUi, boolean flag, Function1 function1) {
        this.kind = 0;
        this.target = chipsGroupItemUi;
        this.flag = flag;
        this.callback = function1;
    }

    public SelectionHandler(boolean flag, DinnerBankUseCase dinnerBankUseCase, String str) {
        this.kind = 1;
        this.flag = flag;
        this.target = dinnerBankUseCase;
        this.callback = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be an ItemListScope for kind 0 and a DinnerBankUiModel
                // otherwise; any other type throws ClassCastException.
                return ChipGroupKt.populateChipRow((BlockItemUi.ChipsGroupItemUi) this.target, this.flag, (Function1) this.callback, (ItemListScope) obj);
            default:
                return DinnerBankUseCase.applyChangeFilter(this.flag, (DinnerBankUseCase) this.target, (String) this.callback, (DinnerBankUiModel) obj);
        }
    }
}
