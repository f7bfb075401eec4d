/*
 * Connects the shopping-list product detail sheet to its view model. It collects the view model's
 * UI state and details flows as Compose state and listens for one-off UI events. A Close event
 * triggers the caller's onBackPress. The collected states, the view model and the callbacks are
 * then handed to ShoplistProductDetailContent.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.extensions.ObserveOnLaunchEffect
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListProductDetailViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun ShoplistProductDetailScreen(
    param: ShopListParam,
    onNavigate: (Navigation) -> Unit,
    onBackPress: () -> Unit,
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: ShopListProductDetailViewModel = koinInject { parametersOf(param) }
) {
    val uiState = viewModel.uiState.collectAsState()
    // The null initial value means no product body is shown until the details flow first emits.
    val details = viewModel.details.collectAsState(initial = null)
    val uiEvents = viewModel.uiEvents
    uiEvents.ObserveOnLaunchEffect { event ->
        when (event) {
            ShopListProductDetailViewModel.Close -> onBackPress()
        }
    }
    ShoplistProductDetailContent(
        state = uiState,
        resourceHelper = resourceHelper,
        viewModel = viewModel,
        details = details,
        onNavigate = onNavigate,
        param = param,
        onBackPress = onBackPress
    )
}
