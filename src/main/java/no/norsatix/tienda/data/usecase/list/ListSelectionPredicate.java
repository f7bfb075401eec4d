/*
 * Applies either a selection or a deselection, using a fixed int value, to each incoming l31
 * argument; kind decides which.
 */
package no.norsatix.tienda.data.usecase.list;

import com.belretec.messenger.support.l31;

import kotlin.jvm.functions.Function1;

public final class ListSelectionPredicate implements Function1 {
    public final int kind;
    public final int value;

    /**
     * The first argument is stored as the value and the second as the kind, so new
     * ListSelectionPredicate(5, 0) applies the selection with 5.
     */
    public ListSelectionPredicate(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ListToDinnerImporterUseCase$listSelected$2.applySelection(this.value, (l31) obj);
            default:
                return ListToDinnerImporterUseCase$listUnselected$2.applyDeselection(this.value, (l31) obj);
        }
    }
}
