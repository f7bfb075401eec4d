/*
 * Maps a backend pill to its UI model. The label is copied, and each variant and size value is
 * matched one to one with its Kolibri counterpart. Both when expressions cover every enum value
 * plus null, so a new backend value stops the build until it gets a branch here.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.PillSizeDto
import no.norsatix.tienda.api.model.blocks.PillVariantDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.ui.model.PillUi

/**
 * Public so other mappers can reuse the same pill variant and size fallbacks.
 */
fun PillDto.mapPill() = PillUi(
    label = label,
    variant = when (variant) {
        PillVariantDto.NEUTRAL -> KPillVariant.Neutral
        PillVariantDto.WARNING -> KPillVariant.Warning
        PillVariantDto.INFO -> KPillVariant.Info
        PillVariantDto.SUCCESS -> KPillVariant.Success
        PillVariantDto.CRITICAL -> KPillVariant.Critical
        PillVariantDto.SPOTLIGHT_SUBDUED -> KPillVariant.SpotlightSubdued
        PillVariantDto.SPOTLIGHT -> KPillVariant.Spotlight
        PillVariantDto.SALE -> KPillVariant.Sale
        PillVariantDto.PRICE_PRESS -> KPillVariant.PricePress
        PillVariantDto.CRITICAL_SUBDUED -> KPillVariant.CriticalSubdued
        PillVariantDto.SUCCESS_SUBDUED -> KPillVariant.SuccessSubdued
        // A missing pill variant renders the same as NEUTRAL, both mapping to Neutral.
        null -> KPillVariant.Neutral
    },
    size = when (size) {
        // Sizes map one to one by name; only null needs a fallback.
        PillSizeDto.EXTRA_SMALL -> KPillSize.ExtraSmall
        PillSizeDto.SMALL -> KPillSize.Small
        PillSizeDto.MEDIUM -> KPillSize.Medium
        PillSizeDto.LARGE -> KPillSize.Large
        // A missing pill size falls back to Small, not Medium.
        null -> KPillSize.Small
    }
)
