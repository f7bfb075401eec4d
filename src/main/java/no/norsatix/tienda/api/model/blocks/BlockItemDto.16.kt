package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import no.norsatix.tienda.api.model.recipe.RecipeDto

/**
 * A basic block item used to display data.
 */
@Serializable
@JsonClassDiscriminator("component")
interface BlockItemDto {

  /**
   * A unique ID for the block item.
   */
  val id: String

  /**
   * Whether or not the item carries a sponsor label.
   */
  val isSponsorLabeled: Boolean?

  /**
   * Recipe suggestions to the user.
   *
   * @param id unique ID for the block
   * @param isSponsorLabeled sponsor label flag
   * @param title optional title of the block
   * @param description optional description of the block
   * @param recipes the suggested recipes
   */
  @Serializable
  @SerialName("recipe-suggestions")
  data class RecipeSuggestionDto(
    override val id: String,
    @SerialName("is_sponsor_labeled")
    override val isSponsorLabeled: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val recipes: List<RecipeDto>,
  ) : BlockItemDto
}
