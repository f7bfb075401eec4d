/*
 * Builds a debug-menu row that navigates to BenefitsScreen with the Success loyalty preview.
 * Because the class implements a composable function of LazyItemScope, an instance can be given to
 * a lazy list as item content. The constructor's image loader and event callback are its only
 * state, and both pass straight into CellLinkedItem.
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

internal class PerksSuccessItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope argument is not used, so the row renders the same in any list slot.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // This has the same shape as the empty-state row. Only LoyaltyScreenDebugPreview.Success, the
    // id and the "Normal" title change.
    CellLinkedItem(
      LinkedListItemUi(
        id = "perks_success",
        title = "Perks/Loyalty - Normal",
        navigation = Navigation.Direction(
          direction = BenefitsScreen(LoyaltyScreenDebugPreview.Success),
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}
