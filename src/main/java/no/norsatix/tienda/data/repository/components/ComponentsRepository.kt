/*
 * Fetches component block documents for the home, profile, category and generic pages, and removes
 * every block of unknown type before returning them. It also fetches further results for paged
 * lists. Dismissals run in a coroutine launched on the lifecycle observer, which then emits a
 * front-page refresh event on the observer's event flow. The repository keeps no state beyond its
 * two injected collaborators.
 */
package no.norsatix.tienda.data.repository.components

import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.GetMorePostBody
import no.norsatix.tienda.api.model.blocks.GetMoreResultDto
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

class ComponentsRepository(
    private val componentsApi: ComponentsApi,
    private val applicationLifeCycleObserver: ApplicationLifeCycleObserver
) {

    suspend fun getGenericComponents(url: String): BlockDocumentDto {
        // The relative url gets the "/api/v1/" prefix, so "shop/sale" is requested as
        // "/api/v1/shop/sale". A null block list stays null because of the safe call.
        return componentsApi.getGenericComponents("/api/v1/$url").run {
            // Filter out unknown component types
            copy(blocks = this.blocks?.filter { it !is BlockItemDto.UnknownDto })
        }
    }

    suspend fun getHomeComponents(): BlockDocumentDto {
        return componentsApi.getHomeComponents().run {
            // Filter out unknown component types
            copy(blocks = this.blocks?.filter { it !is BlockItemDto.UnknownDto })
        }
    }

    suspend fun getMoreProducts(
        url: String,
        ids: List<String>?
    ): GetMoreResultDto? {
        // With ids, they are posted first, and a null reply falls back to the plain request. With
        // null ids, only the plain request is made.
        return if (ids != null) {
            componentsApi.getMoreDynamicResults(
                url,
                body = GetMorePostBody(ids)
            ) ?: componentsApi.getMoreResults(url)
        } else {
            componentsApi.getMoreResults(url)
        }
    }

    suspend fun getProductCategoryById(
        categoryId: String,
        isCustomUrl: Boolean
    ): BlockDocumentDto {
        // The flag picks the endpoint that interprets categoryId: the category id lookup or the
        // generic category endpoint.
        return if (!isCustomUrl) {
            componentsApi.getProductCategoryById(categoryId)
        } else {
            componentsApi.getGenericCategoryComponents(categoryId)
        }.run {
            // Filter out unknown component types
            copy(blocks = this.blocks?.filter { it !is BlockItemDto.UnknownDto })
        }
    }

    suspend fun getProductCategoryComponents(): BlockDocumentDto {
        return componentsApi.getProductCategoryComponents().run {
            // Filter out unknown component types
            copy(blocks = this.blocks?.filter { it !is BlockItemDto.UnknownDto })
        }
    }

    suspend fun getProfileComponents(): BlockDocumentDto {
        return componentsApi.getProfileComponents().run {
            // Filter out unknown component types
            copy(blocks = this.blocks?.filter { it !is BlockItemDto.UnknownDto })
        }
    }

    /**
     * Returns at once. The network call and the event run later, inside the launched coroutine.
     */
    fun sendDismissUrl(url: String) {
        applicationLifeCycleObserver.launch {
            // The refresh is emitted only after this call returns normally. If it throws, no
            // refresh event is sent.
            componentsApi.sendDismissUrl(url)
            // Ask for the front page components to be refreshed
            applicationLifeCycleObserver.appEvent.events.tryEmit(
                AppEvent.NeedRefresh(
                    RefreshFrontPageValue.FROM_WEBVIEW
                )
            )
        }
    }

}
