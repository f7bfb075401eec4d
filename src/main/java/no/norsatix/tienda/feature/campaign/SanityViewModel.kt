/*
 * Backs a campaign page screen. The init block hands the use case to handleUseCase, listItems
 * exposes the view state's items as a shared flow, and onEvent turns screen events into emissions
 * on the app-wide appEvents flow. Link clicks and retries need suspend calls, so they are launched
 * in viewModelScope, and the link helper picks a navigation target for each kind of link.
 */
package no.norsatix.tienda.feature.campaign

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.RecipeDetailsDestination
import com.belretec.messenger.support.SanityPageScreen

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.sanity.LinkUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.usecase.campaign.SanityUseCase
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

class SanityViewModel(
    private val sanityUseCase: SanityUseCase,
    private val appEvents: MutableSharedFlow<Any>,
    private val deepLinker: DeepLinker,
    private val sharedPreferencesHelper: SharedPreferenceHelper,
) : BaseViewModel<SanityCampaignUiModel>() {

    /**
     * Lazily starts collecting at the first subscriber, and replay 1 gives later collectors the
     * latest list at once.
     */
    val listItems = listItems { it.items }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    init {
        // Runs the use case and maps its results into the view state
        handleUseCase(sanityUseCase)
    }

    private suspend fun editorialLinkClicked(link: LinkUi) {
        // Email, page and recipe links build their target here; relative and absolute URLs are
        // resolved into a navigation by deepLinker.
        when (link) {
            is LinkUi.EmailLink -> {
                val action = Navigation.Action.Email(link.email)
                appEvents.emit(AppEvent.Navigate(action))
            }
            is LinkUi.PageLink -> {
                appEvents.emit(AppEvent.Navigate(Navigation.Direction(SanityPageScreen(link.pageSlug))))
            }
            is LinkUi.RecipeLink -> {
                val recipeDetail = RecipeDetail(link.recipe, "")
                // The destination's screenName receives a string resource id, not resolved text.
                val analyticsScreenId = R.string.analytics_screen_recipe_detail
                appEvents.emit(
                    AppEvent.Navigate(
                        Navigation.Direction(
                            RecipeDetailsDestination(
                                args = recipeDetail,
                                screenName = analyticsScreenId,
                            ),
                        ),
                    ),
                )
            }
            is LinkUi.RelativeLink -> {
                // The host and the path are joined with no separator added, so the relative link's
                // own leading slash, if any, decides the joined form.
                val url = sharedPreferencesHelper.fullHostAddress + link.relativeLink
                val navigation = deepLinker.generateNavigation(url)
                appEvents.emit(AppEvent.Navigate(navigation))
            }
            is LinkUi.UrlLink -> {
                val navigation = deepLinker.generateNavigation(link.url)
                appEvents.emit(AppEvent.Navigate(navigation))
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        // tryEmit does not suspend, so whether these events are delivered depends on the buffer of
        // appEvents. Navigate events whose navigation is not a Navigation.Direction are dropped.
        when (event) {
            is Navigate -> if (event.navigation is Navigation.Direction) appEvents.tryEmit(AppEvent.Navigate(event.navigation))
            is ProductAmountChanged -> appEvents.tryEmit(CartEvent.AmountChange(event))
            is Retry -> viewModelScope.launch { sanityUseCase.retry() }
            is SanityEvent.EditorialLinkClicked -> viewModelScope.launch { editorialLinkClicked(event.linkUi) }
        }
    }

}
