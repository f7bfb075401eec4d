/*
 * Holds an action decoded with kotlinx.serialization: a required uri, with method, title, reload
 * flag and an already resolved page all optional.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.app.navigation.model.ResolveDtoSerializer

/**
 * Missing keys decode as null.
 */
@Serializable
data class BlockActionDto(
    val uri: String,
    val method: BlockActionMethodDto? = null,
    val title: String? = null,
    @SerialName("reload_on_close")
    val reloadOnClose: Boolean? = null,
    @SerialName("resolved_page")
    @Serializable(with = ResolveDtoSerializer::class)
    val resolvedPage: ResolveDto? = null,
)
