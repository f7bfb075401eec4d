/*
 * Converts campaign elements through one of two CampaignRepository$getCampaign$result$2 functions.
 * Variant 0 casts the argument to ProductElement and calls toProductIdText, and any other variant
 * casts it to RecipeID and calls toRecipeIdText.
 */
package no.norsatix.tienda.data.repository.campaign;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.model.sanity.ProductElement;
import no.norsatix.tienda.api.model.sanity.RecipeID;

public final class CampaignResultFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public CampaignResultFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        // Passing the wrong element type for the variant throws ClassCastException before any
        // conversion.
        switch (this.variant) {
            case 0:
                return CampaignRepository$getCampaign$result$2.toProductIdText((ProductElement) value);
            default:
                return CampaignRepository$getCampaign$result$2.toRecipeIdText((RecipeID) value);
        }
    }
}
