package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.wi1
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.ry1
import com.belretec.messenger.support.xi1

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintImageResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto

/**
 * Image upload and report creation are separate calls. Callers presumably use the upload response
 * when building the report request.
 */
interface ComplaintApi {
    @Gu1("/api/v1/orders/complaints/options/")
    suspend fun getComplaintOptions(@Ws request: OrderComplaintOptionsRequestDto): NetworkResponse<OrderComplaintOptionsResponseDto, String>

    /**
     * The image argument is a single part object, not a DTO body, so it carries its own content
     * and metadata.
     */
    @wi1
    @Gu1("/api/v1/orders/complaints/upload-product-image/")
    suspend fun postComplaintImage(@ry1 image: xi1.c): NetworkResponse<OrderComplaintImageResponseDto, String>

    /**
     * The success type is Unit, so only the error side carries data, typed as ErrorApiResponseDto.
     */
    @Gu1("/api/v1/orders/complaints/create/")
    suspend fun createComplaintReport(@Ws request: OrderComplaintReportRequestDto): NetworkResponse<Unit, ErrorApiResponseDto>
}
