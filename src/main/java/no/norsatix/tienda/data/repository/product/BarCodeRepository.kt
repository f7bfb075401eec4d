package no.norsatix.tienda.data.repository.product

import no.norsatix.tienda.api.endpoint.BarcodeApi
import no.norsatix.tienda.api.model.barcode.BarcodeRequestDto
import no.norsatix.tienda.api.model.barcode.BarcodeResultDto

/**
 * Handles barcode searching
 */
class BarCodeRepository(private val barcodeApi: BarcodeApi) {

    /**
     * Send barcode number to the backend to match it with a product
     */
    suspend fun searchForBarcode(query: String): BarcodeResultDto =
        barcodeApi.checkBarCode(BarcodeRequestDto(query))
}
