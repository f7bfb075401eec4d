/*
 * Holds one recipe decoded from JSON with kotlinx.serialization, where @SerialName maps the
 * payload's snake_case keys onto Kotlin property names. Every property has a default, so a payload
 * that leaves out keys still decodes. It implements RecipeData, so the same object can be passed
 * wherever that type is expected.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.RecipeIconsDto
import no.norsatix.tienda.api.model.recipe.recipelist.RecipeData

/**
 * Defaults fill in keys absent from the payload. The portion fields fall back to a range of 1 to
 * 10 with numPortions at 4, while defaultNumPortions starts at 0, below that minimum. Ingredients
 * arrive as two separate nullable lists, the ingredients key and ingredients_display_list as
 * ingredientsV2, and either one may be null.
 */
@Serializable
data class RecipeDto(
    val id: Int = 0,
    val title: String = "",
    val lead: String? = null,
    @SerialName("currency")
    val currencyCode: String? = null,
    @SerialName("cooking_duration_string")
    val cookingDuration: String? = null,
    @SerialName("feature_image_url")
    val imageUrl: String? = null,
    val difficulty: String? = null,
    @SerialName("difficulty_string")
    val difficultyString: String? = null,
    @SerialName("front_url")
    val frontUrl: String = "",
    @SerialName("is_liked_by_user")
    val isLikedByUser: Boolean = false,
    @SerialName("like_count")
    val likeCount: Int = 0,
    @SerialName("concept_icons")
    val conceptIcons: List<RecipeIconsDto>? = null,
    @SerialName("provider_name")
    val providerName: String? = null,
    @SerialName("default_num_portions")
    val defaultNumPortions: Int = 0,
    @SerialName("min_num_portions")
    val minNumPortions: Int = 1,
    @SerialName("max_num_portions")
    val maxNumPortions: Int = 10,

    val ingredients: List<IngredientDto>? = null,
    @SerialName("ingredients_display_list")
    val ingredientsV2: List<IngredientV2Dto>? = null,

    val instructions: InstructionsDto? = null,
    val tags: List<RecipeTagDto>? = null,

    @SerialName("is_promoted")
    val isPromoted: Boolean = false,
    @SerialName("num_portions")
    val numPortions: Int = 4,
    @SerialName("total_quantity")
    val totalQuantity: Int? = null,
    @SerialName("is_on_sale")
    val isOnSale: Boolean = false,
): RecipeData
