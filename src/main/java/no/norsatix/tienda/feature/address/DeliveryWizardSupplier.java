/*
 * Supplies a no-argument action that notifies either a DoorstepWizardViewModel or a Function1
 * callback, chosen by kind.
 */
package no.norsatix.tienda.feature.address;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.address.viewmodel.DoorstepWizardViewModel;

public final class DeliveryWizardSupplier implements Function0 {
    public final int kind;
    /**
     * Kind 0 needs a DoorstepWizardViewModel and other kinds a Function1; the cast is only checked
     * when invoke runs.
     */
    public final Object captured;

    public DeliveryWizardSupplier(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$4.notifyViewModel((DoorstepWizardViewModel) this.captured);
            default:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.notifyCallback((Function1) this.captured);
        }
    }
}
