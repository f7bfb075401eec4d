package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Fy1

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * The discountId is an Int inserted into {discount_id}. The result is a plain list of products.
 */
interface DiscountApi {
    @Bu0("/api/v1/discounts/{discount_id}/products/")
    suspend fun getDiscountProducts(@Fy1("discount_id") discountId: Int): NetworkResponse<List<ProductDto>, String>
}
