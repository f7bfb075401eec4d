package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws

import no.norsatix.tienda.api.model.barcode.BarcodeRequestDto
import no.norsatix.tienda.api.model.barcode.BarcodeResultDto

/**
 * Every call here suspends, so callers must run it inside a coroutine. It returns the result DTO
 * directly rather than wrapping it in NetworkResponse.
 */
interface BarcodeApi {

    @Gu1("/api/v1/barcode-scan/")
    suspend fun checkBarCode(@Ws barcodeRequest: BarcodeRequestDto): BarcodeResultDto
}
