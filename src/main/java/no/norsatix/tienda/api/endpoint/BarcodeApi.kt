/*
 * Posts a scanned barcode and returns the parsed result; because the return is a bare DTO rather
 * than NetworkResponse, Retrofit throws when the HTTP call fails.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.POST
import retrofit2.http.Body

import no.norsatix.tienda.api.model.barcode.BarcodeRequestDto
import no.norsatix.tienda.api.model.barcode.BarcodeResultDto

interface BarcodeApi {

    @POST("/api/v1/barcode-scan/")
    suspend fun checkBarCode(@Body barcodeRequest: BarcodeRequestDto): BarcodeResultDto
}
