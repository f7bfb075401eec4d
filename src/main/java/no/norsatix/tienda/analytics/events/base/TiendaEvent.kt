/*
 * Screen-level event whose extras map always holds screen and adds id, name and tab only when they
 * are non-null and non-empty.
 */
package no.norsatix.tienda.analytics.events.base

interface TiendaEvent {
    val screen: String
    val id: String?
    val name: String?
    var tab: String?

    fun getEventExtras(): Map<String, Any> = buildMap {
        put("screen", screen)
        id?.takeIf(String::isNotEmpty)?.let { put("id", it) }
        name?.takeIf(String::isNotEmpty)?.let { put("name", it) }
        tab?.takeIf(String::isNotEmpty)?.let { put("tab", it) }
    }
}
