/*
 * Declares Retrofit calls to create, read, update, delete and list product lists, fetch a list's
 * suggestions and change its products. The single /product-lists/{id}/ path serves GET for
 * reading, POST for updating and DELETE for removal, so the HTTP method alone selects the
 * operation.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.api.model.shoplist.ProductBody
import no.norsatix.tienda.api.model.shoplist.ShopListBody
import no.norsatix.tienda.api.model.shoplist.ShopListDeleteDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto

interface ShopListApi {

    @POST("/api/v1/product-lists/")
    suspend fun createList(@Body body: ShopListBody): NetworkResponse<ShopListDto, String>

    @DELETE("/api/v1/product-lists/{id}/")
    suspend fun deleteList(@Path("id") listId: Int): NetworkResponse<ShopListDeleteDto, String>

    /**
     * page defaults to 1 and a null filter is left out, so a bare call asks for the first
     * unfiltered page.
     */
    @GET("/api/v1/product-lists/")
    suspend fun getAllLists(
        @Query("page") page: Int = 1,
        @Query("filter") filter: String? = null
    ): NetworkResponse<AllShopListDto, String>

    @GET("/api/v1/product-lists/{id}/")
    suspend fun getList(@Path("id") listId: Int): NetworkResponse<ShopListDto, String>

    /**
     * Suggestions are paged by limit and offset; for example, limit 10 with offset 20 asks for the
     * items after the first twenty.
     */
    @GET("/api/v1/product-lists/{id}/suggestions/")
    suspend fun getListSuggestions(
        @Path("id") listId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): NetworkResponse<ShopListSuggestionsDto, String>

    @POST("/api/v1/product-lists/{id}/")
    suspend fun updateList(@Path("id") listId: Int, @Body body: ShopListBody): NetworkResponse<ShopListDto, String>

    /**
     * Takes a list of ProductBody, so several product changes go out in one request.
     */
    @POST("/api/v1/product-lists/{id}/products/")
    suspend fun modifyProduct(@Path("id") listId: Int, @Body body: List<ProductBody>): NetworkResponse<ShopListDto, String>
}
