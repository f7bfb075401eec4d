/*
 * Describes a recipe list for analytics. The data getter builds an ordered map of list name,
 * position, item ids and list id, and schema returns the constant format URI.
 */
package no.norsatix.tienda.analytics.events.context

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer from the four constructor properties.
 * The data getter builds its map by hand and does not use it.
 */
@Serializable
data class RecipeListContext(
    val listName: String,
    val listEventPosition: Int? = null,
    val listItems: List<Int>? = null,
    val listId: Int? = null,
) : EventContext {
  override val schema: String
    get() = SCHEMA
  override val data: Map<String, Any?>
    get() = LinkedHashMap<String, Any?>().apply {
      put(LIST_NAME_KEY, listName)
      listEventPosition?.let { put(LIST_EVENT_POSITION_KEY, it) }
      // The id list is stored as it is, so an empty list is still written and only null leaves the
      // key out.
      listItems?.let { put(LIST_ITEMS_KEY, it) }
      listId?.let { put(LIST_ID_KEY, it) }
    }

  companion object {
    private const val SCHEMA: String = "iglu:com.oda/recipe_list_context/jsonschema/1-0-0"

    private const val LIST_NAME_KEY: String = "list_name"
    private const val LIST_EVENT_POSITION_KEY: String = "list_event_position"
    private const val LIST_ITEMS_KEY: String = "list_items"
    private const val LIST_ID_KEY: String = "list_id"
  }
}
