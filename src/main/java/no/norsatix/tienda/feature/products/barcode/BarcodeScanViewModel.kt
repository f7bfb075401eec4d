/*
 * Runs a barcode scanner screen: barcodes arrive through onEvent, repeats of the last one are
 * dropped, and new ones are looked up on the IO dispatcher. A lookup that returns a URL becomes a
 * navigation event on the shared app event flow. Otherwise the first mapped product, or a
 * no-result message, is written into the single StateFlow the UI observes. Lookups that do not
 * throw also emit a beep signal, and lens changes are saved to preferences and announced for
 * accessibility through one-slot shared flows.
 */
package no.norsatix.tienda.feature.products.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.barcode.BarcodeResultDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.product.BarCodeRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.products.barcode.model.BarcodeFound
import no.norsatix.tienda.feature.products.barcode.model.BarcodeScanUiModel
import no.norsatix.tienda.feature.products.barcode.model.FlashToggled
import no.norsatix.tienda.feature.products.barcode.model.LensFacingToggled
import no.norsatix.tienda.feature.products.barcode.model.ScanSuccess
import no.norsatix.tienda.feature.products.events.ProductAmountChanged

class BarcodeScanViewModel(
    private val barCodeRepository: BarCodeRepository,
    private val deepLinkService: DeepLinker,
    private val cartService: CartService,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val appEvents: MutableSharedFlow<Any>,
    private val resourceHelper: ResourceHelper
) : ViewModel() {

    /**
     * Only the most recent barcode is kept, so scanning A, A triggers one lookup but A, B, A
     * triggers three. It is never cleared, even after a failed lookup, so scanning the same code
     * again does not retry.
     */
    private var lastBarCode: String? = null

    private val _uiState = MutableStateFlow(getInitialUiModel())
    val uiState: StateFlow<BarcodeScanUiModel> = _uiState

    /**
     * The one-slot buffer lets tryEmit hand a pending signal to a collector from non-suspending
     * code; a further emit while that slot is still full is not delivered.
     */
    private val _playBeep = MutableSharedFlow<ScanSuccess>(extraBufferCapacity = 1)
    val playBeep: SharedFlow<ScanSuccess> = _playBeep.asSharedFlow()

    private val _accessibilityAnnouncement = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val accessibilityAnnouncement: SharedFlow<String> = _accessibilityAnnouncement.asSharedFlow()

    /**
     * Every product is mapped with the current cart contents so its amount matches the cart, but
     * only the first is shown. A null list and an empty list both take the no-result branch.
     */
    private fun barcodeSearchSuccessful(barcodeResult: BarcodeResultDto, barCode: String) {
        val products = barcodeResult.products?.map {
            with(ProductsListUiMapper) {
                it.toProductUiItem(
                    amountType = ProductAmountType.List,
                    cartData = cartService.cartState.value.mapToCartData(),
                    fromSourceName = "Barcode Scanner"
                )
            }
        }

        if (products?.firstOrNull() == null) {
            _uiState.update {
                it.copy(
                    statusText = resourceHelper.getString(
                        R.string.barcode_scanner_no_result,
                        barCode
                    ),
                    currentProduct = null
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    currentProduct = products.first(),
                    statusText = resourceHelper.getString(
                        R.string.barcode_scanner_scanned_barcode,
                        barCode
                    )
                )
            }
        }
    }

    private fun getInitialUiModel(): BarcodeScanUiModel {
        return BarcodeScanUiModel(
            statusText = null,
            isFlashOn = false,
            isBackCamera = sharedPreferenceHelper.isBackCamera,
            currentProduct = null
        )
    }

    /**
     * The announcement is picked from the old value: if the back camera was active, the front
     * camera is now selected. The preference is written with the new, flipped value.
     */
    private fun lensFacingToggled() {
        _uiState.update { model ->
            sharedPreferenceHelper.setBackCameraOn(!model.isBackCamera)
            val accessibilityString = if (model.isBackCamera) {
                resourceHelper.getString(R.string.barcode_scanner_accessibility_front_camera_selected)
            } else {
                resourceHelper.getString(R.string.barcode_scanner_accessibility_rear_camera_selected)
            }
            _accessibilityAnnouncement.tryEmit(accessibilityString)
            model.copy(isBackCamera = !model.isBackCamera)
        }
    }

    /**
     * Only a Navigation.Direction result produces an event; any other result from the deep linker
     * is ignored.
     */
    private fun navigateToScannedUrl(url: String, title: String?) {
        viewModelScope.launch {
            (deepLinkService.generateNavigation(url, title) as? Navigation.Direction)?.let {
                appEvents.tryEmit(AppEvent.Navigate(it))
            }
        }
    }

    /**
     * The scanned code is shown right away and stays until the lookup result replaces it.
     */
    private fun onNewBarcode(barcode: String) {
        if (barcode != lastBarCode) {
            _uiState.update { it.copy(statusText = resourceHelper.getString(R.string.barcode_scanner_scanned_barcode, barcode)) }
            lastBarCode = barcode
            searchForBarcode(barcode)
        }
    }

    /**
     * The beep is emitted after both branches, so it also plays when the lookup finds no products.
     * Any exception from the lookup, the mapping or the navigation launch clears the current
     * product and shows the failure text instead.
     */
    private fun searchForBarcode(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val barcodeResult = barCodeRepository.searchForBarcode(barcode)
                val url = barcodeResult.url
                if (url != null) {
                    navigateToScannedUrl(url, barcodeResult.title)
                } else {
                    barcodeSearchSuccessful(barcodeResult, barcode)
                }
                _playBeep.tryEmit(ScanSuccess)
            } catch (e: Exception) {
                _uiState.update { it.copy(statusText = resourceHelper.getString(R.string.barcode_scanner_failed), currentProduct = null) }
            }
        }
    }

    /**
     * Only these four event kinds are handled; any other UiEvent does nothing.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            FlashToggled -> {
                // Only the isFlashOn flag in the state is flipped here.
                _uiState.update { it.copy(isFlashOn = !it.isFlashOn) }
            }
            LensFacingToggled -> {
                lensFacingToggled()
            }
            is ProductAmountChanged -> {
                // Amount changes are not applied here; they are passed on as cart events on the
                // shared app event flow.
                appEvents.tryEmit(CartEvent.AmountChange(event))
            }
            is BarcodeFound -> {
                onNewBarcode(event.barcode)
            }
        }
    }

}
