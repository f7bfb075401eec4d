/*
 * Models a serializable response with optional lists of sections, actions and blocks, plus
 * onboarding data.
 */
package no.norsatix.tienda.api.model.foryou

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.OnboardingDto

/**
 * Null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class ForYouResponseDto(
    val sections: List<ForYouSectionDto>? = null,
    val actions: List<ForYouActionDto>? = null,
    val blocks: List<BlockItemDto>? = null,
    val onboarding: OnboardingDto? = null,
)
