/*
 * Debug preview of the complaint image-upload flow, built around one complaint image. The public
 * composable reads the view model's UI state, snackbar and bottom-sheet flows as Compose state. It
 * wraps everything in ComplaintImageSelectionWrapper, which supplies the event callback and
 * enabled flag used by both the bottom sheet and the content. The private overload is stateless:
 * it renders the image inside a Scaffold and shows snackbars.
 */
package no.norsatix.tienda.feature.debug.design.feature.complaint

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.norsatix.tienda.feature.orderDetails.model.ImageStatus
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintsBottomSheet.NoBottomSheet
import no.norsatix.tienda.feature.orderDetails.complaints.ComplaintsBottomSheet.SelectImageBottomSheet
import no.norsatix.tienda.feature.orderDetails.complaints.UploadImageBottomSheet
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImage
import no.norsatix.tienda.feature.orderDetails.complaints.image.ComplaintImageSelectionWrapper
import no.norsatix.tienda.feature.orderDetails.model.Requirement
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ImageUploadPreviewScreen(
    navigator: DestinationsNavigator,
    viewModel: ComplaintImagePreviewViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject()
) {
    // Inside this block, uiState, snackbarFlow and bottomSheetFlow resolve to the view model's
    // members.
    with(viewModel) {
        // Remembering the method reference keyed on the view model gives a stable lambda across
        // recompositions, so listEventHandler and children are not handed a new callback each
        // time.
        val onEventHandler = remember(viewModel) { viewModel::onEvent }
        val listInteractionHandler = listEventHandler(
            navigator = navigator,
            onEvent = onEventHandler
        )
        // The local name shadows the view model's uiState flow; the right-hand side still reads
        // the flow.
        val uiState = uiState.collectAsState()
        // The snackbar flow starts at null, so no snackbar is shown until the first emission.
        val snackbarUiModel = snackbarFlow.collectAsState(initial = null)
        val createFileUri = remember(viewModel) { viewModel::createFileUri }
        ComplaintImageSelectionWrapper(
            createFileUri,
            listInteractionHandler,
        ) { onEvent, isEnabled ->
            val bottomSheetState = bottomSheetFlow.collectAsState(initial = NoBottomSheet)
            // The sheet is chosen from the latest emission: NoBottomSheet draws nothing, while
            // SelectImageBottomSheet opens the upload sheet for its product id.
            when (val bottomSheet = bottomSheetState.value) {
                NoBottomSheet -> Unit
                is SelectImageBottomSheet -> UploadImageBottomSheet(
                    bottomSheet.productId,
                    isEnabled,
                    onEvent,
                    resourceHelper
                )
            }

            ImageUploadPreviewScreen(
                uiState.value,
                snackbarUiModel.value,
                koinInject<ImageLoader>(),
                koinInject<ResourceHelper>(),
                onEvent
            )
        }

    }
}

@Composable
private fun ImageUploadPreviewScreen(
    uiState: ImageStatus,
    snackbar: TiendaSnackBarUiModel?,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the snackbar model, the effect reruns only when the model changes, so re-emitting
    // an equal model does not show it again.
    LaunchedEffect(key1 = snackbar) {
        if (snackbar != null) {
            snackbarHostState.showTiendaSnackBar(snackbar)
        }
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = TiendaTheme.semanticColors.background.primary
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
        ) {
            // The arguments 0 and Requirement.Mandatory are fixed, so the preview never varies
            // them.
            ComplaintImage(
                uiState,
                0,
                Requirement.Mandatory,
                imageLoader,
                resourceHelper,
                onEvent
            )
        }
    }
}
