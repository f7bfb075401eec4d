/*
 * Renders a campaign page as a block list inside a toolbar list layout. The campaign view model,
 * resolved from Koin with the campaign id, supplies the load state and takes view events. Its
 * campaignUseCase is then passed to the block view model, which supplies the blocks. Loading and
 * error state are derived from both flows, and user events are routed back to either model.
 */
package no.norsatix.tienda.feature.campaign

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Kotlin evaluates default arguments left to right, so model must stay before blockModel, whose
 * default reads model.campaignUseCase.
 */
@Composable
fun CampaignScreen(
    campaignId: String,
    destinationsNavigator: DestinationsNavigator,
    model: CampaignViewModel = koinViewModel { parametersOf(campaignId) },
    blockModel: BlockViewModel = koinViewModel { parametersOf(model.campaignUseCase) },
    analyticsHelper: AnalyticsHelper = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    loader: ImageLoader = koinInject()
) {
    // Block events go to the block view model, everything else to the campaign's view events
    val onEvent = listEventHandler(destinationsNavigator) { event ->
        when (event) {
            is BlockEvent -> blockModel.onEvent(event)
            else -> model.viewEvents.tryEmit(event)
        }
    }

    val uiState by model.uiState.collectAsState()

    // Starts as an empty list until the block flow emits.
    val blockFlow by blockModel.blockFlow.collectAsState(persistentListOf())

    // Medium and Expanded widths both count as large.
    val isLargeDevice = LocalWindowSizeClass.current
        .widthSizeClass != WindowWidthSizeClass.Compact

    // && binds tighter than ||, so a Success with no blocks yet still shows loading. For example,
    // a campaign that has loaded while the block flow still holds its initial empty list.
    val isLoading = uiState is UiModel.Loading ||
        uiState is UiModel.Success && blockFlow.isEmpty()
    // Null unless the state is Failed. A Failed state without a message falls back to the retry
    // accessibility string.
    val errorMessage = (uiState as? UiModel.Failed<*>)?.let {
        it.message ?: resourceHelper.getString(R.string.accessibility_retry)
    }

    // Retry goes through the same handler as all other list events.
    ComposeToolbarListBase(
        { "" },
        {
            blockList(
                blockFlow,
                BlockContext.Other,
                resourceHelper,
                loader,
                analyticsHelper,
                isLargeDevice,
                onEvent
            )
        },
        destinationsNavigator,
        resourceHelper,
        title = errorMessage,
        isLoading = isLoading,
        onErrorRetry = { onEvent(Retry) }
    )
}
