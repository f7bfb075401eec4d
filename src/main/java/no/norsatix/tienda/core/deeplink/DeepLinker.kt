/*
 * Declares how a URL or an already resolved target becomes a Navigation: generation suspends and
 * always returns one, while lookup from a ResolveDto may return null.
 */
package no.norsatix.tienda.core.deeplink

import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ResolveDto

interface DeepLinker {
    /**
     * With only a url given, the request defaults to a non-inclusive MODAL method.
     */
    suspend fun generateNavigation(
        url: String,
        title: String? = null,
        resolvedDto: ResolveDto? = null,
        method: BlockActionMethodDto = BlockActionMethodDto.MODAL,
        isInclusive: Boolean = false
    ): Navigation
    fun clear()
    fun getNavigation(
        url: ResolveDto,
        title: String? = "deeplink",
        isInclusive: Boolean = false,
    ): Navigation?
}
