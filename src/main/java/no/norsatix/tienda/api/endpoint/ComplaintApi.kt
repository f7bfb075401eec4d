/*
 * Covers order complaints: fetching the complaint options for a request, uploading a product image
 * as a multipart part, and creating the report. Creating the report returns Unit on success, and
 * its NetworkResponse has ErrorApiResponseDto as the second type argument.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintImageResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto

interface ComplaintApi {
    @POST("/api/v1/orders/complaints/options/")
    suspend fun getComplaintOptions(@Body request: OrderComplaintOptionsRequestDto): NetworkResponse<OrderComplaintOptionsResponseDto, String>

    @Multipart
    @POST("/api/v1/orders/complaints/upload-product-image/")
    suspend fun postComplaintImage(@Part image: MultipartBody.Part): NetworkResponse<OrderComplaintImageResponseDto, String>

    @POST("/api/v1/orders/complaints/create/")
    suspend fun createComplaintReport(@Body request: OrderComplaintReportRequestDto): NetworkResponse<Unit, ErrorApiResponseDto>
}
