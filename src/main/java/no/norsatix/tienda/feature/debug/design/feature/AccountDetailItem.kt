/*
 * Adds a debug menu row that opens the account detail screen with isPreview set to true. The class
 * is itself a composable function of LazyItemScope, so an instance can be given directly to a lazy
 * list as an item's content. It only builds a LinkedListItemUi and hands it to CellLinkedItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AccountDetailScreenDestination
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class AccountDetailItem(
    private val imageLoader: ImageLoader,
    private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(modifier: LazyItemScope) {
        // Both constructor values are passed on unchanged, so this row uses the same image loader
        // and event callback as the list that hosts it.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "account_detail",
                title = "Account detail",
                navigation = Navigation.Direction(
                    direction = AccountDetailScreenDestination(isPreview = true),
                ),
            ),
            imageLoader = imageLoader,
            onEvent = onEvent,
        )
    }
}
