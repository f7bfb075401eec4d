/*
 * Forwards edits from the additional-info form to a callback, pairing each new floor, door code,
 * entry-phone name or access method with an AdditionalInfoDetail.
 */
package no.norsatix.tienda.feature.address;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.cell.compose.RadioGroup;
import no.norsatix.tienda.feature.address.model.AdditionalInfoDetail;

public final class AdditionalInfoDispatcher implements Function1 {
    public final int kind;
    public final Function1 callback;
    /**
     * Fixed at construction; each change is applied against this detail, not against any later
     * one.
     */
    public final AdditionalInfoDetail detail;

    public AdditionalInfoDispatcher(Function1 function1, AdditionalInfoDetail additionalInfoDetail, int i) {
        this.kind = i;
        this.callback = function1;
        this.detail = additionalInfoDetail;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a boxed Integer and unboxes it, so a null argument throws
                // NullPointerException.
                return AdditionalInfoKt$AdditionalInfo$1$3.onFloorChanged(this.callback, this.detail, ((Integer) obj).intValue());
            case 1:
                return AdditionalInfoKt$AdditionalInfo$1$3.onDoorCodeChanged(this.callback, this.detail, (String) obj);
            case 2:
                return AdditionalInfoKt$AdditionalInfo$1$3.onEntryPhoneNameChanged(this.callback, this.detail, (String) obj);
            default:
                return AdditionalInfoKt$AdditionalInfo$1$3.onAccessMethodSelected(this.callback, this.detail, (RadioGroup.Item) obj);
        }
    }
}
