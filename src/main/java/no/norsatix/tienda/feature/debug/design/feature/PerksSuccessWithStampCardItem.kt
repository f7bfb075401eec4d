/*
 * Renders a debug-menu row that leads to BenefitsScreen with the SuccessWithStampCard preview. An
 * instance is a composable function of LazyItemScope, so a lazy list can use it as item content.
 * It holds just the image loader and event callback and forwards both, with a constant
 * LinkedListItemUi, to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.BenefitsScreen
import androidx.compose.foundation.lazy.LazyItemScope
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview

internal class PerksSuccessWithStampCardItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope argument goes unused, so every call produces the same row.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // The row differs from the plain Success row only in its preview value, id and title, so both
    // rows open BenefitsScreen with different preview data.
    CellLinkedItem(
      LinkedListItemUi(
        id = "perks_success_without_stamp_card",
        title = "Perks/Loyalty - Normal - with stamp card",
        navigation = Navigation.Direction(
          direction = BenefitsScreen(LoyaltyScreenDebugPreview.SuccessWithStampCard),
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}
