/*
 * Carries an event's source uuid and optional trace id as an analytics context under a constant
 * schema URI.
 */
package no.norsatix.tienda.analytics.events.context

data class SourceContext(
  private val uuid: String,
  private val traceId: String? = null,
) : EventContext {
  override val schema: String
    get() = SCHEMA
  override val data: Map<String, Any?>
    get() = LinkedHashMap<String, Any?>().apply {
      put(UUID_KEY, uuid)
      // A null traceId leaves trace_id out of the map instead of writing null.
      traceId?.let { put(TRACE_ID_KEY, it) }
    }

  companion object {
    private const val SCHEMA: String = "iglu:com.oda/source_context/jsonschema/1-0-0"

    private const val UUID_KEY = "uuid"
    private const val TRACE_ID_KEY = "trace_id"
  }
}
