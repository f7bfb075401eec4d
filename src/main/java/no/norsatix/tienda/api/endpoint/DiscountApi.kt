/*
 * Lists the products under one discount, substituting the integer discountId into the path and
 * returning a plain list of ProductDto.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Path

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.product.ProductDto

interface DiscountApi {
    @GET("/api/v1/discounts/{discount_id}/products/")
    suspend fun getDiscountProducts(@Path("discount_id") discountId: Int): NetworkResponse<List<ProductDto>, String>
}
