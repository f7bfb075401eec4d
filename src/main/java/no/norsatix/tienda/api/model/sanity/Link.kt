/*
 * Models a link decoded from JSON, where the "__typename" field picks the subtype; each variant
 * has one nullable target defaulting to null, so a missing field decodes as null.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("__typename")
sealed interface Link {
  companion object

  @Serializable
  @SerialName("PageLink")
  data class PageLink(
    val page: EditorialPage? = null,
  ) : Link

  /**
   * Its discriminator is "Recipe", not the class name.
   */
  @Serializable
  @SerialName("Recipe")
  data class RecipeLink(
    val recipe: Recipe? = null,
  ) : Link

  @Serializable
  @SerialName("RelativeLink")
  data class RelativeLink(
    @SerialName("relative_path")
    val relativePath: String? = null,
  ) : Link

  @Serializable
  @SerialName("UrlLink")
  data class UrlLink(
    val href: String? = null,
  ) : Link

  @Serializable
  @SerialName("EmailLink")
  data class EmailLink(
    val href: String? = null,
  ) : Link

  @Serializable
  data object Unknown : Link
}
