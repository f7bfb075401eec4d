/*
 * Turns the inspiration block DTOs from the API, together with optional recipe tag groups, into
 * the immutable list of blocks the screen renders. Each DTO block is converted according to its
 * type, keeping input order. Recipe blocks get UI items that carry click tracking data and, when a
 * slug exists, a navigation to the full recipe list. Tag groups come after every DTO block, each
 * as an optional header followed by its tags.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import com.belretec.messenger.support.RecipeListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.context.RecipeListContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.model.recipe.RecipeBlockType
import no.norsatix.tienda.api.model.recipe.RecipeGroupTagWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipeInspirationBlockDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.map
import no.norsatix.tienda.data.mapper.mapBannerList
import no.norsatix.tienda.data.mapper.toUiItem
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.nullIfEmpty
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipeInspirationBlock
import no.norsatix.tienda.feature.recipe.inspiration.model.RecipesBlock
import no.norsatix.tienda.feature.recipe.list.RecipeListType
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem

/**
 * cartQuantity goes to every recipe item and deepLinkService to banner and assortment blocks; null
 * tags add nothing.
 */
internal suspend fun List<RecipeInspirationBlockDto>.map(
  resourceHelper: ResourceHelper,
  cartQuantity: Map<ProductCartId, Int>,
  deepLinkService: DeepLinker,
  tags: RecipeGroupTagWrapperDto?,
): ImmutableList<RecipeInspirationBlock> {
  // Unknown blocks are dropped. A banner block keeps only the first mapped banner list, so that
  // mapping must not return an empty list, or first() throws. The horizontal list model has no
  // scroll or style switches, so the banner list is shown as mapped.
  val blocks = this.mapNotNull { block ->
    when (block) {
      is RecipeInspirationBlockDto.BannerListValue -> RecipeInspirationBlock.BannerListValue(
        block.value.mapBannerList(deepLinkService).first()
      )
      is RecipeInspirationBlockDto.RecipeValue -> {
        
        val trackingProperties = block.value.trackingProperties
        // A missing tracking object or list name gives an empty list name, and tracking data is
        // still attached to every item.
        val listName = trackingProperties?.listName.orEmpty()
        // One context listing all recipe ids of the block in order is shared; each item copies it
        // with a 1-based position, so the third recipe gets listEventPosition 3.
        val listType = listName.let { RecipeListContext(listName = it, listItems = block.value.recipes.map { it.id }) }
        
        val recipes = block.value.recipes
          .mapIndexed { index, recipe ->
            // Carousel items are the narrow cards; grid and list items take the full width.
            recipe.toUiItem(
              resourceHelper = resourceHelper,
              isFullWidth = block.value.layout != RecipeBlockType.Horizontal,
              cartQuantity = cartQuantity,
              clickEventData = ClickEventData(
                action = "navigate_to",
                resourceType = "recipe",
                resourceValue = recipe.id.toString(),
                elementType = "recipe_item",
                locationContext = LocationContext(locationName = "Recipes"),
                recipeListContext = listType.copy(listEventPosition = index + 1)
              )
            )
          }.toImmutableList()

        RecipeInspirationBlock.RecipeValue(
          value = RecipesBlock(
            title = block.value.title,
            description = block.value.description
              ?.nullIfEmpty(),
            recipes = recipes,
            layout = block.value.layout,
            navigation = block.value.slug?.let {
              // Only blocks with a slug link onward: the slug selects a RecipesPlan list, the
              // block title names it, and the screen is tracked under the recipe category string.
              Navigation.Direction(
                RecipeListScreen(
                  RecipeList(name = block.value.title, type = RecipeListType.RecipesPlan(it)),
                  R.string.analytics_screen_recipe_category
                )
              )
            }
          )
        )
      }
      is RecipeInspirationBlockDto.ShowAssortmentValue -> RecipeInspirationBlock.ShowAssortmentValue(
        block.value.map(deepLinkService)
      )
      RecipeInspirationBlockDto.Unknown -> null
    }
  } + (tags?.recipeGroups?.flatMap { recipeGroup ->
    listOfNotNull(recipeGroup.title?.let { RecipeInspirationBlock.RecipeTagHeaderValue(it) }) + recipeGroup.tags.mapNotNull { tag ->
      recipeGroup.groupKey?.let { nonNullGroupKey ->
        RecipeInspirationBlock.RecipeTagValue(
          RecipeTagUiItem(
            id = tag.id,
            title = tag.title,
            iconUrl = tag.iconUrl,
            groupKey = nonNullGroupKey
          )
        )
      }
    }
  } ?: emptyList())
  
  // blocks already ends with the tag blocks. A group with a title, a groupKey and three tags adds
  // four blocks. Without a groupKey its tags are dropped and only the header remains, and without
  // a title it adds only the tags.
  return blocks
    .toImmutableList()
}
