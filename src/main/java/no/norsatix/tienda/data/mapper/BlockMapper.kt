package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.model.CardDto
import no.norsatix.tienda.api.model.CartVariantDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.LinkListItemDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath

/**
 * Null and any unlisted size both map to FLEXIBLE.
 */
private fun BlockButtonDto.ButtonSizeDto?.getButtonSize() =
    when (this) {
        null -> KButtonSize.FLEXIBLE
        BlockButtonDto.ButtonSizeDto.SMALL -> KButtonSize.SMALL
        BlockButtonDto.ButtonSizeDto.MEDIUM -> KButtonSize.MEDIUM
        BlockButtonDto.ButtonSizeDto.LARGE -> KButtonSize.LARGE
        else -> KButtonSize.FLEXIBLE
    }

fun CardDto?.getCardVariant(): CardType {
    // A null card or a null variant falls back to ELEVATED. The when has no else branch, so a new
    // CartVariantDto value must get a mapping here.
    return when (this?.variant ?: CartVariantDto.ELEVATED) {
        CartVariantDto.ELEVATED -> CardType.ELEVATED
        CartVariantDto.OUTLINED -> CardType.FILL_WITH_BORDER
        CartVariantDto.FILLED -> CardType.FILLED
        CartVariantDto.DASHED -> CardType.DASHED
    }
}

/**
 * False only when the resolved page type is one of the two recurring slot reservation paths. A
 * null target, page or type still counts as a link, because null differs from both.
 */
private fun isLink(link: LinkListItemDto): Boolean {
    val deeplink = link.target?.resolvedPage?.type
    return deeplink != DeeplinkPath.CHANGE_RECURRING_SLOT_RESERVATION &&
        deeplink != DeeplinkPath.CANCEL_RECURRING_SLOT_RESERVATION_CONFIRMATION
}
