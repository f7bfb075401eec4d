/*
 * Models one entry of a mixed search result as a sealed kotlinx.serialization hierarchy that is
 * decoded by its discriminator. Section kinds pair optional section attributes with a list of one
 * entry kind. Entry kinds wrap a single product, category, query or recipe DTO. Each @SerialName
 * value is the discriminator the JSON must carry to select that subclass.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductCategoryDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.RecipeDto

@Serializable
sealed class SearchResultMixedItemDto {

    /**
     * This shared base lets callers read a section's attributes and items without knowing which
     * list kind it is. Sealed and serializable, so that its list kinds are part of the
     * SearchResultMixedItemDto hierarchy and decode by their "type".
     */
    @Serializable
    sealed class SearchResultMixedListDto: SearchResultMixedItemDto() {
        /**
         * Nullable, so a section may arrive without attributes. Each subclass narrows items to its
         * own entry type, and List's covariance allows that as an override.
         */
        abstract val attributes: SearchResultMixedListAttributesDto?
        abstract val items: List<SearchResultMixedItemDto>
    }

    @Serializable @SerialName("product_list")
    data class ProductsMixedResult(
        override val attributes: SearchResultMixedListAttributesDto?,
        override val items: List<ProductMixedResult>
    ) : SearchResultMixedListDto()

    /**
     * Here attributes is the entity itself rather than section attributes, so it is a separate
     * property and not an override.
     */
    @Serializable @SerialName("product")
    data class ProductMixedResult(
        val attributes: ProductDto
    ) : SearchResultMixedItemDto()

    @Serializable @SerialName("category_list")
    data class CategoriesMixedResult(
        override val attributes: SearchResultMixedListAttributesDto?,
        override val items: List<CategoryMixedResult>
    ) : SearchResultMixedListDto()

    @Serializable @SerialName("category")
    data class CategoryMixedResult(
        val attributes: ProductCategoryDto
    ) : SearchResultMixedItemDto()

    @Serializable @SerialName("query_list")
    data class QueryListMixedResult(
        override val attributes: SearchResultMixedListAttributesDto?,
        override val items: List<QueryMixedResult>
    ) : SearchResultMixedListDto()

    @Serializable @SerialName("query")
    data class QueryMixedResult(
        val attributes: QueryDto
    ) : SearchResultMixedItemDto()

    @Serializable @SerialName("recipe_list")
    data class RecipesMixedResult(
        override val attributes: SearchResultMixedListAttributesDto?,
        override val items: List<RecipeMixedResult>
    ) : SearchResultMixedListDto()

    @Serializable @SerialName("recipe")
    data class RecipeMixedResult(
        val attributes: RecipeDto
    ) : SearchResultMixedItemDto()

    @Serializable
    data class UnknownDto(
        override val attributes: SearchResultMixedListAttributesDto? = null,
        override val items: List<SearchResultMixedItemDto> = listOf()
    ) : SearchResultMixedListDto()
}
