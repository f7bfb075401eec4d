/*
 * Declares Retrofit calls for the recipes page, tag groups, recipe lists paged by tag, plan or
 * explicit URL, recipe detail, ingredient alternatives, batch lookup and like toggling. The page,
 * tag and list calls use ErrorResponseWrapperDto as the NetworkResponse error type. The detail,
 * ingredient, batch and like calls use String instead.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.LikedByUserDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.recipe.RecipeGroupTagWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipePaginatedResultWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipesPageDto

interface RecipeApi {

    @GET("/api/v1/recipes/recipes-page/")
    suspend fun getInspiration(): NetworkResponse<RecipesPageDto, ErrorResponseWrapperDto>

    /**
     * Fetches a further page from a URL the caller supplies. A relative string resolves against
     * the base URL, and an absolute one is used unchanged.
     */
    @GET
    suspend fun getPaginatedRecipesNextPage(@Url url: String): NetworkResponse<RecipePaginatedResultWrapperDto, ErrorResponseWrapperDto>

    @GET("/api/v1/recipe-tags/groups/")
    suspend fun getGroupRecipeTags(): NetworkResponse<RecipeGroupTagWrapperDto, ErrorResponseWrapperDto>

    /**
     * The size default of 6 lives in the Kotlin signature, so 6 is sent unless the caller passes
     * another value; getPaginatedRecipesPlan behaves the same way.
     */
    @GET("/api/v1/recipe-tags/{recipeTag}/recipes/")
    suspend fun getPaginatedRecipesTag(
        @Path("recipeTag") recipeTag: Int,
        @Query("size") size: Int = 6
    ): NetworkResponse<RecipePaginatedResultWrapperDto, ErrorResponseWrapperDto>

    @GET("/api/v1/recipes/plans/current/{slug}/paginated/")
    suspend fun getPaginatedRecipesPlan(
        @Path("slug") slug: String,
        @Query("size") size: Int = 6
    ): NetworkResponse<RecipePaginatedResultWrapperDto, ErrorResponseWrapperDto>

    @GET("/api/v1/recipes/{recipeId}/change/{ingredientId}/")
    suspend fun getIngredientsAlternatives(
        @Path("recipeId") recipeId: Int,
        @Path("ingredientId") ingredientId: Int
    ): NetworkResponse<List<IngredientDto>, String>

    @GET("/api/v1/recipes/{recipeId}/")
    suspend fun getRecipeDetail(@Path("recipeId") recipeId: Int): NetworkResponse<RecipeDto, String>

    /**
     * Uses the same path as getRecipeDetail and differs only by the added portions query
     * parameter.
     */
    @GET("/api/v1/recipes/{recipeId}/")
    suspend fun getRecipeDetailPortion(
        @Path("recipeId") recipeId: Int,
        @Query("portions") portion: Int
    ): NetworkResponse<RecipeDto, String>

    /**
     * All ids travel as one recipe-ids value that the caller builds itself.
     */
    @GET("/api/v1/recipes/batch/basic/")
    suspend fun recipeBatchRequest(@Query("recipe-ids") query: String): NetworkResponse<List<RecipeDto>, String>

    /**
     * No body or flag is sent, so the request states no desired state; the outcome comes back in
     * LikedByUserDto.
     */
    @POST("/api/v1/recipes/{recipeId}/like-toggle/")
    suspend fun likedByUser(
        @Path("recipeId") recipeId: Int
    ): NetworkResponse<LikedByUserDto, String>
}
