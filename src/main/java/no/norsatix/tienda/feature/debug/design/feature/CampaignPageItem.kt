/*
 * Adds a debug menu row that opens a campaign screen for one id out of a fixed set. The class
 * implements a composable function of LazyItemScope, so an instance serves as lazy list item
 * content. The chosen id is turned into a string before CampaignScreen is built.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.CampaignScreen
import androidx.compose.foundation.lazy.LazyItemScope
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class CampaignPageItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // Opens a campaign picked at random from a fixed set of ids
        val ids = listOf(13, 524, 137, 642, 106, 306, 697)
        // The list and the random pick run directly in composition with no remember, so each
        // recomposition of this row can choose a different campaign. For example, a pick of 524
        // gives CampaignScreen("524").
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "campaign_page",
                title = "Campaign Page",
                navigation = Navigation.Direction(CampaignScreen(ids.random().toString())),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
