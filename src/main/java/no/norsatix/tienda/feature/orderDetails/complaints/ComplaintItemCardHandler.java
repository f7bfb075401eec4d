/*
 * Passes a String from the complaint item card to one of two card bodies chosen by kind. The
 * captured ComplaintItemUiModel and Function1 go along with it.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel;

public final class ComplaintItemCardHandler implements Function1 {
    public final int kind;
    public final ComplaintItemUiModel model;
    public final Function1 onSelect;

    public ComplaintItemCardHandler(ComplaintItemUiModel complaintItemUiModel, Function1 function1, int i) {
        this.kind = i;
        this.model = complaintItemUiModel;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object o) {
        // Null passes the cast, but any non-String throws ClassCastException. Kind 0 goes to
        // onTextChanged and every other value to onOptionSelected.
        String s = (String) o;
        switch (kind) {
            case 0:
                return ComplaintItemCardKt$ComplaintItemCard$1.onTextChanged(model, onSelect, s);
            default:
                return ComplaintItemCardKt$ComplaintItemCard$1.onOptionSelected(model, onSelect, s);
        }
    }
}
