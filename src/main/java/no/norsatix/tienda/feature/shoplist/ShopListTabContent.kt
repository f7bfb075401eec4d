/*
 * Draws the body of the selected tab of a shop list detail screen inside a Column. Tab 0 passes
 * the loaded list data, the list mode from the screen parameter and the shared helpers to the
 * products tab. Tab 1 passes the description and its links to the description tab. Both branches
 * cast the state to Success directly, so a Success state is a precondition.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

class ShopListTabContent(
    private val state: UiModel<ShopListDetail>,
    private val param: ShopListParam,
    private val resourceHelper: ResourceHelper,
    private val imageLoader: ImageLoader,
    private val viewModel: ShopListDetailViewModel,
    private val navigator: DestinationsNavigator,
    private val listEvents: (UiEvent) -> Unit
) {

    @Composable
    operator fun invoke(tabIndex: Int) {
        // Any index other than 0 or 1 leaves the Column empty.
        Column {
            // Tab 0 shows the products, tab 1 the list description
            when (tabIndex) {
                0 -> {
                    // The unchecked cast throws if the state is still loading or has failed, so
                    // this must only run once the data has arrived.
                    ShopListProductsTab(
                        (state as UiModel.Success<ShopListDetail>).data,
                        param.listMode,
                        resourceHelper,
                        imageLoader,
                        viewModel,
                        navigator,
                        listEvents
                    )
                }

                1 -> {
                    val success = state as UiModel.Success<ShopListDetail>
                    val description = success.data.description
                    // With no description, tab 1 draws nothing, and the Column stays empty.
                    if (description != null) {
                        ShopListDescriptionTab(
                            description,
                            success.data.descriptionLinks,
                            resourceHelper,
                            listEvents
                        )
                    }
                }
            }
        }
    }
}
