/*
 * Shows a debug screen of blocks for the given API version. Koin supplies a DebugBlocksUseCase for
 * that version and then a BlockViewModel built on it. The screen collects the view model's
 * blockFlow into a LazyColumn through blockList, and events from the block items return through
 * listEventHandler.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockContext
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.core.ui.block.compose.blockList
import no.norsatix.tienda.feature.base.listEventHandler

/**
 * Kotlin defaults may refer only to earlier parameters, so debugBlocksUseCase must stay declared
 * before blockViewModel for the view model to receive that same use case.
 */
@Composable
fun BlocksDebugScreen(
    navigator: DestinationsNavigator,
    name: String,
    apiVersion: Int,
    debugBlocksUseCase: DebugBlocksUseCase = koinInject { parametersOf(apiVersion) },
    blockViewModel: BlockViewModel = koinInject { parametersOf(debugBlocksUseCase) },
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    analyticsHelper: AnalyticsHelper = koinInject(),
) {
    // Only block events are forwarded to the view model
    val eventHandler = listEventHandler(navigator, onEvent = { event ->
        if (event is BlockEvent) {
            blockViewModel.onEvent(event)
        }
    })

    SystemUiColors(TiendaTheme.semanticColors.generalBackgroundColors.secondary)

    // The top bar's back press pops the navigator's back stack, and its title is the name
    // argument.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = name,
            )
        },
        containerColor = TiendaTheme.semanticColors.generalBackgroundColors.base,
    ) { paddingValues ->
        val blocks by blockViewModel.blockFlow.collectAsState(persistentListOf())
        // Passing paddingValues as contentPadding keeps the first rows below the top bar. Until
        // blockFlow emits, blocks is an empty list and no rows are drawn.
        LazyColumn(contentPadding = paddingValues) {
            // Block items get BlockContext.Other and the shared eventHandler, so their events pass
            // through the filter above.
            blockList(
                blocks,
                BlockContext.Other,
                resourceHelper,
                imageLoader,
                analyticsHelper,
                onEvent = eventHandler,
            )
        }
    }
}
