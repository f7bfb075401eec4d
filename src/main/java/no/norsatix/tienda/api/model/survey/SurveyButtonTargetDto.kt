/*
 * Serializable description of where a survey button leads: a uri with an optional method, title
 * and resolved page.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.app.navigation.model.ResolveDtoSerializer

/**
 * Only uri must be present when decoding, and resolvedPage is read from the key resolved_page via
 * ResolveDtoSerializer.
 */
@Serializable
data class SurveyButtonTargetDto(
    val uri: String,
    val method: BlockActionMethodDto? = null,
    val title: String? = null,
    @SerialName("resolved_page")
    @Serializable(with = ResolveDtoSerializer::class)
    val resolvedPage: ResolveDto? = null,
)
