/*
 * Renders the barcode scanning screen: a toolbar with flash and camera controls above a black area
 * that shows either a no-permission message or the live camera preview. The preview reports
 * detected bounding boxes into a remembered state, and the screen draws them as an overlay on
 * non-tablet devices. Status text and the scanned product row come from the UI model and are drawn
 * on top of the preview. Toolbar, preview and product row all report user actions through the
 * single onEvent callback, so the only scan state held here is the latest bounding box data.
 */
package no.norsatix.tienda.feature.products.barcode.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.feature.products.barcode.model.BarcodeScanUiModel
import no.norsatix.tienda.feature.products.barcode.ui.utils.CameraUtil
import no.norsatix.tienda.feature.products.barcode.ui.utils.hasFlash
import no.norsatix.tienda.feature.products.barcode.ui.utils.hasFrontCamera
import org.koin.compose.koinInject

/**
 * Dependencies and device capabilities default to injected or probed values when the screen is
 * composed, but callers can pass them in explicitly.
 */
@Composable
fun BarcodeScanScreen(
    uiModel: BarcodeScanUiModel,
    accessibilityAnnouncement: String,
    hasCameraPermission: Boolean,
    onBackPress: () -> Unit,
    onEvent: (AssortmentEvent) -> Unit,
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
    hasFrontCamera: Boolean = hasFrontCamera(),
    hasFlash: Boolean = hasFlash()
) {
    // Stays null until the camera preview first reports a box and survives recomposition, so the
    // last reported boxes stay drawn until the preview replaces them.
    val boundingBoxData = remember {
        mutableStateOf<CameraUtil.BoundingBoxData?>(null)
    }
    Scaffold(
        topBar = {
            BarcodeScanToolbar(
                isFlashOn = uiModel.isFlashOn,
                isBackCamera = uiModel.isBackCamera,
                hasFrontCamera = hasFrontCamera,
                hasFlash = hasFlash,
                resourceHelper = resourceHelper,
                onBackPress = onBackPress,
                onEvent = onEvent
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(Color.Black),
                contentAlignment = Alignment.TopCenter
            ) {
                // Without permission no camera preview is composed at all, so the bounding box
                // state is never set and no overlay appears.
                if (hasCameraPermission.not()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        OverlayText(
                            resourceHelper.getString(R.string.barcode_scanner_no_camera_acess_description)
                        )
                    }
                } else {
                    // The callback writes each new bounding box result into the remembered state,
                    // which recomposes only the overlay block further down.
                    CameraPreview(
                        uiModel.isBackCamera,
                        uiModel.isFlashOn,
                        { boundingBoxData.value = it },
                        accessibilityAnnouncement,
                        onEvent
                    )
                    // Null or blank status text draws nothing, and the polite live region lets
                    // screen readers announce changes without interrupting current speech.
                    uiModel.statusText?.takeIf { it.isNotBlank() }?.let { text ->
                        OverlayText(
                            text = text,
                            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite }
                        )
                    }

                    // A full-size box aligned to the bottom centre pins the product row to the
                    // screen's lower edge, over the preview.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Product row slides in from below when a product has been scanned
                        AnimatedVisibility(
                            visible = uiModel.currentProduct != null,
                            enter = slideInVertically(initialOffsetY = { it })
                        ) {
                            // When currentProduct turns null this block renders nothing, so the
                            // row content is already empty while the exit transition runs.
                            uiModel.currentProduct?.let {
                                Box(
                                    modifier = Modifier.background(TiendaTheme.semanticColors.background.primary)
                                ) {
                                    // Navigation bar padding is applied here because the
                                    // Scaffold's content insets are set to zero and would not keep
                                    // the row clear of the system bar.
                                    ProductRowView(
                                        productItem = it,
                                        modifier = Modifier
                                            .navigationBarsPadding()
                                            .semantics { liveRegion = LiveRegionMode.Polite },
                                        imageLoader = imageLoader,
                                        resourceHelper = resourceHelper,
                                        onEvent = onEvent
                                    )
                                }
                            }
                        }
                    }

                    // Composed last so the boxes draw above the preview and product row, and
                    // skipped entirely when the tablet resource flag is true.
                    if (booleanResource(R.bool.isTablet).not()) {
                        boundingBoxData.value?.let {
                            BarcodeBoundingBoxes(boundingBoxData = it)
                        }
                    }
                }
            }
        }
    )
}
