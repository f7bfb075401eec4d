/*
 * Declares Retrofit calls for product detail, related products, batch lookups, listings by path,
 * brand listings and search. Each is a suspend function that returns NetworkResponse with String
 * as the error type.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.ProductPaginatedResultWrapperDto
import no.norsatix.tienda.api.model.product.ProductWrapperDto
import no.norsatix.tienda.api.model.search.SearchResult

interface ProductApi {

    /**
     * When context is null, Retrofit leaves that query parameter out of the URL.
     */
    @GET("/api/v1/products/{productId}/")
    suspend fun getProductDetail(
        @Path("productId") productId: Int,
        @Query("context") context: String?
    ): NetworkResponse<ProductDto, String>

    @GET("/api/v1/products/{productId}/related-products/")
    suspend fun getRelatedProducts(
        @Path("productId") productId: Int
    ): NetworkResponse<ProductPaginatedResultWrapperDto, String>

    /**
     * All ids travel as one product-ids value, so the caller must build that string itself.
     */
    @GET("/api/v1/products/batch/records/")
    suspend fun getProductsBatch(@Query("product-ids") query: String): NetworkResponse<List<ProductDto>, String>

    /**
     * Retrofit URL-encodes postFix as a path value, so a slash inside it is sent encoded rather
     * than starting a new path segment.
     */
    @GET("/api/v1/products/{postFix}/")
    suspend fun getProducts(@Path("postFix") postFix: String): NetworkResponse<ProductWrapperDto, String>

    @GET("/api/v1/search/")
    suspend fun searchProducts(
        @Query("q") searchQuery: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResponse<SearchResult, String>

    /**
     * type, context and filters have defaults that sit among required parameters. Kotlin callers
     * who skip them must pass page and size by name. Null values are dropped from the query.
     */
    @GET("/api/v1/search/mixed/")
    suspend fun searchMixed(
        @Query("q") searchQuery: String,
        @Query("type") typeQuery: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("context") context: String? = null,
        @Query("filters") filters: String? = null
    ): NetworkResponse<SearchResult, String>

    @GET("/api/v1/brand/{brandId}/")
    suspend fun getBrandProducts(
        @Path("brandId") brandId: Int
    ): NetworkResponse<ProductWrapperDto, String>
}
