/*
 * Routes interactions from the delivery address list and wizard screens to a single callback,
 * choosing the handler by kind.
 */
package no.norsatix.tienda.feature.address;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup;
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup;

public final class DeliveryWizardDispatcher implements Function1 {
    public final int kind;
    /**
     * Passed to every handler along with the cast argument.
     */
    public final Function1 callback;

    public DeliveryWizardDispatcher(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 serves the address list screen; 1 to 4 handle primary events, radio and toggle
        // selections and secondary events; any other kind handles wizard navigation.
        switch (this.kind) {
            case 0:
                // Kind 0 and the default both take a Navigation but hand it to handlers of
                // different screens.
                return DeliveryAddressListScreenKt$DeliveryAddressListScreen$4.onNavigation(this.callback, (Navigation) obj);
            case 1:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.onPrimaryEvent(this.callback, (UiEvent) obj);
            case 2:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.onRadioItemSelected(this.callback, (RadioGroup.Item) obj);
            case 3:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.onToggleItemSelected(this.callback, (ToggleGroup.Item) obj);
            case 4:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.onSecondaryEvent(this.callback, (UiEvent) obj);
            default:
                return DeliveryWizardScreenKt$DeliveryWizardScreen$5.onNavigation(this.callback, (Navigation) obj);
        }
    }
}
