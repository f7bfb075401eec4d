/*
 * Renders a tappable elevated card for one ordered dinner shop list: a row of up to six product
 * thumbnails, then the list title and a bottom row. Tapping anywhere on the card does not navigate
 * by itself. Instead it sends a navigation event describing the shop list detail screen through
 * the caller's onEvent callback, always in dinner list mode.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.RemoteImage
import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.ListBottomRow
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.ListTitleRow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideWhiteImageBackground
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.shoplist.ListMode

/**
 * Draws the thumbnail strip. The row's fixed height equals the size of each square image box, so
 * the row keeps its height when the list has no products. When the list has fewer than six
 * products, it simply shows fewer boxes.
 */
@Composable
private fun Images(list: ShopList) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingTokens.xxxLarge),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.xSmall)
    ) {
        // Shows at most six product thumbnails
        list.products.take(6).forEach { imageUi ->
            Surface(
                modifier = Modifier.size(SpacingTokens.xxxLarge),
                shape = ShopListItemConfig.getValues().imageBoxShape,
                color = TiendaTheme.semanticColors.surface.imageBackground,
            ) {
                // The same imageBackground colour is given both to the surrounding box and to the
                // image modifier, so the image and its box share one backdrop colour.
                RemoteImage(
                    url = imageUi.thumbnailImageUrl,
                    contentDescription = "",
                    modifier = Modifier.hideWhiteImageBackground(
                        TiendaTheme.semanticColors.surface.imageBackground
                    ),
                )
            }
        }
    }
}

@Composable
fun OrderedDinnerList(shopList: ShopList, onEvent: (AssortmentEvent) -> Unit) {
    // The click handler wraps the whole card. The detail screen receives the list's id and title
    // with ListMode.DINNER, whatever the list is, plus the analytics screen name resource for that
    // screen.
    KCard(
        type = CardType.ELEVATED,
        modifier = Modifier.clickable(
            onClick = {
                onEvent(
                    Navigation.Direction(
                        ShopListDetailScreen(
                            param = ShopListParam(
                                shopList.id,
                                shopList.title,
                                listMode = ListMode.DINNER
                            ),
                            screenName = R.string.analytics_screen_shop_list_detail
                        )
                    )
                )
            }
        ),
    ) {
        ShopListItemList {
            Column(
                modifier = Modifier.padding(SpacingTokens.medium),
            ) {
                Images(shopList)
                CellSpacer(SpacingTokens.medium)
                ListTitleRow(
                    shopList.title,
                    2
                )
                CellSpacer(SpacingTokens.xSmall)
                // The pills flag is derived here from the list itself: an empty pills collection
                // passes false, and any entry passes true.
                ListBottomRow(
                    listItem = shopList,
                    hasPills = shopList.pills.isNotEmpty(),
                )
            }
        }
    }
}
