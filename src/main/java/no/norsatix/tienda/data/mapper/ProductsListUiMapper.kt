package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant

/**
 * Maps a product display style to the pill colour variant; any style not listed falls to Neutral.
 */
fun mapPillVariant(style: DisplayStyleDto): KPillVariant = when (style) {
    DisplayStyleDto.REGULAR_DISCOUNT,
    DisplayStyleDto.CAMPAIGN_PRICE -> KPillVariant.Sale

    DisplayStyleDto.PRICE_MATCH -> KPillVariant.Promotion3

    // Mix-and-match and bargain share the Spotlight variant, distinct from ordinary sale pricing.
    DisplayStyleDto.MIX_AND_MATCH,
    DisplayStyleDto.BARGAIN -> KPillVariant.Spotlight

    DisplayStyleDto.MAX_ITEMS,
    DisplayStyleDto.WHOLESALE,
    DisplayStyleDto.RECOMMENDED,
    DisplayStyleDto.BEST_IN_TEST,
    DisplayStyleDto.TEST_WINNER,
    DisplayStyleDto.BESTSELLER,
    DisplayStyleDto.FEW_LEFT -> KPillVariant.Neutral

    DisplayStyleDto.IS_NEW -> KPillVariant.SpotlightSubdued
    DisplayStyleDto.IN_SEASON -> KPillVariant.SuccessSubdued
    else -> KPillVariant.Neutral
}
