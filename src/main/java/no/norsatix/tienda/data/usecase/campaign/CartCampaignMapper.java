/*
 * Derives a campaign cart value from a CartStateModel by casting the argument and delegating to
 * cartFromState.
 */
package no.norsatix.tienda.data.usecase.campaign;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.repository.cart.CartStateModel;

public final class CartCampaignMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SanityUseCaseImpl$getCampaign$2.cartFromState((CartStateModel) obj);
    }
}
