/*
 * Routes a two-argument callback, a String and a Boolean, to one of three text-change helpers
 * chosen by caseIndex. Cases 0 and 1 read receiver as an Aj1 and forward to the modify screen's
 * onNameChange and onDescriptionChange. Any other index reads receiver as a
 * ShopListSearchViewModel and forwards to onSearchTextChanged.
 */
package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.Aj1;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListSearchViewModel;

public final class ShopListSearchTextChangeAction implements Function2 {
    public final int caseIndex;
    public final Object receiver;

    public ShopListSearchTextChangeAction(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object text, Object flag) {
        // Both arguments are cast before the switch, so a text that is not a String or a flag that
        // is not a Boolean throws whatever the case. A null flag throws NullPointerException when
        // it is unboxed.
        String updatedValue = (String) text;
        boolean isChecked = (Boolean) flag;
        int type = caseIndex;
        switch (type) {
            case 0: {
                Aj1 updateName = (Aj1) receiver;
                return ShoplistModifyScreenKt$ShopListModifyScreen$4$1$1$1$1.onNameChange(updateName, updatedValue, isChecked);
            }
            case 1: {
                Aj1 updateDescription = (Aj1) receiver;
                return ShoplistModifyScreenKt$ShopListModifyScreen$4$1$1$1$2.onDescriptionChange(updateDescription, updatedValue, isChecked);
            }
            default: {
                ShopListSearchViewModel vm = (ShopListSearchViewModel) receiver;
                return ShopListSearchScreenKt$ShopListSearchScreen$5.onSearchTextChanged(vm, updatedValue, isChecked);
            }
        }
    }
}
