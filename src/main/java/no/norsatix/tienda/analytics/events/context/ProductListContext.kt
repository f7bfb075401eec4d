/*
 * Builds the payload for a product-list analytics context. The constructor values become an
 * ordered map under fixed keys, and the schema getter returns a constant URI naming the payload's
 * format.
 */
package no.norsatix.tienda.analytics.events.context

data class ProductListContext(
  private val listName: String,
  private val listEventPosition: Int? = null,
  private val listItems: List<Item>? = null,
  private val listId: Int? = null,
) : EventContext {
  override val schema: String
    get() = SCHEMA
  override val data: Map<String, Any?>
    get() = LinkedHashMap<String, Any?>().apply {
      put(LIST_NAME_KEY, listName)
      listEventPosition?.let { put(LIST_EVENT_POSITION_KEY, it) }
      // Every item maps to the same "items" key, so only the last item's value is kept.
      listItems?.let { put(LIST_ITEMS_KEY, listItems.associate { "items" to it.items }) }
      listId?.let { put(LIST_ID_KEY, it) }
    }

  /**
   * One entry of list_items.
   */
  data class Item(val items: Map<String, Any?>)

  companion object {
    private const val SCHEMA: String = "iglu:com.oda/product_list_context/jsonschema/1-0-3"

    private const val LIST_NAME_KEY: String = "list_name"
    private const val LIST_EVENT_POSITION_KEY: String = "list_event_position"
    private const val LIST_ITEMS_KEY: String = "list_items"
    private const val LIST_ID_KEY: String = "list_id"
  }
}
