/*
 * Renders the For You actions as a vertically scrolling column, turning each ForYouAction into a
 * control based on its type. All user interaction is reported through the single onEvent callback.
 * Sort actions become small choice chips that send SortClicked with the action's sort data.
 * CreateNewList actions become secondary buttons that emit a navigation direction to the new
 * shopping list screen. Unknown actions draw nothing. The caller supplies the image loader for
 * chip icons and the resource helper for fallback text.
 */
package no.norsatix.tienda.feature.foryou

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.SpacingTokens
import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KChip
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.feature.foryou.model.ForYouAction
import no.norsatix.tienda.feature.foryou.model.ForYouActionType
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KChoiceChipTrailingType

@Composable
fun ForYouActions(
    actions: ImmutableList<ForYouAction>,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Nothing is shown when every action is of an unknown type
    if (actions.all { it.type == ForYouActionType.Unknown }) return

    // Padding has no end value, so content reaches the trailing edge. The bottom padding uses the
    // same token as the gap between items.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                start = SpacingTokens.startPadding,
                top = SpacingTokens.topPadding,
                bottom = SpacingTokens.itemSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Actions render in list order. An Unknown action among known ones emits no composable, so
        // it takes no slot and adds no extra spacing.
        actions.forEach { action ->
            when (action.type) {
                ForYouActionType.Sort -> {
                    // A null title falls back to the localized sort title. The chip carries
                    // Navigation.Unknown, and its click is turned into a SortClicked event holding
                    // this action's sort data.
                    KChip(
                        ChoiceChipUiItem(
                            id = action.id,
                            name = action.title ?: resourceHelper.getString(R.string.sort_title),
                            imageUi = ImageUi.VectorResource(id = R.drawable.ic_sort_large),
                            chipSize = KChipSize.Small,
                            chipVariant = KChipVariant.Default,
                            chipTrailingType = KChoiceChipTrailingType.None,
                            navigation = Navigation.Unknown(),
                        ),
                        imageLoader = imageLoader,
                        onEvent = { onEvent(ForYouEvent.SortClicked(action.sortData)) },
                    )
                }
                ForYouActionType.CreateNewList -> {
                    TiendaSecondaryButton(
                        text = action.title,
                        icon = R.drawable.ic_add,
                        size = KButtonSize.SMALL,
                    ) {
                        // A fresh default ShopListParam is built on every click, so nothing
                        // carries over from earlier taps.
                        val params = ShopListParam()
                        val navigation = Navigation.Direction(
                            NewShopListScreen(params, R.string.analytics_screen_shop_new_list),
                        )
                        // The navigation value travels through the same onEvent path as other
                        // events, so the caller routes both screen changes and action events.
                        onEvent(navigation)
                    }
                }
                // An Unknown action is skipped here; only an all-Unknown list triggers the early
                // return above.
                ForYouActionType.Unknown -> Unit
            }
        }
    }
}
