/*
 * Maps an order's details to and from JSON with kotlinx.serialization, covering info entries,
 * items, recipes, dinner lists, a summary, an active survey id and tracker options.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto

/**
 * With default settings, every field without a default, even the nullable survey id and options,
 * must be present in the JSON; recipes and dinner lists become empty when missing but stay null
 * when sent as null.
 */
@Serializable
data class OrderDetailsDto(
    val info: List<InfoDto>,
    val items: ItemsDto,
    val recipes: List<RecipeDto>? = emptyList(),
    @SerialName("dinner_lists") val dinnerLists: List<ShopListDto>? = emptyList(),
    val summary: SummaryDto,
    @SerialName("active_survey_id")
    val activeSurveyId: String?,
    val options: TrackerOptionsDto?
)
