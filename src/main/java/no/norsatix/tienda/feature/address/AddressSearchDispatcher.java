/*
 * Passes user actions from the address search screen to a DeliveryAddressViewModel through one of
 * two handlers.
 */
package no.norsatix.tienda.feature.address;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.cell.compose.InputChange;
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressViewModel;

/**
 * Forwards search screen input or events to the view model; kind 0 takes an InputChange, others a
 * UiEvent.
 */
public final class AddressSearchDispatcher implements Function1 {
    public final int kind;
    /**
     * Shared by both kinds; each call hands it to the chosen handler together with the cast
     * argument.
     */
    public final DeliveryAddressViewModel viewModel;

    public AddressSearchDispatcher(DeliveryAddressViewModel deliveryAddressViewModel, int i) {
        this.kind = i;
        this.viewModel = deliveryAddressViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 takes the UiEvent path, so an InputChange sent to such an
        // instance fails its cast.
        switch (this.kind) {
            case 0:
                return AddressSearchScreenComposeKt$AddressSearchScreenCompose$6$1$1$1.onInputChange(this.viewModel, (InputChange) obj);
            default:
                return AddressSearchScreenComposeKt$AddressSearchScreenCompose$6$1$1$2$1.onEvent(this.viewModel, (UiEvent) obj);
        }
    }
}
