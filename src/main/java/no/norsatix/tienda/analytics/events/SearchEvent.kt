/*
 * Builds full-screen ScreenViewEvents for searches, adding the search type and query as extras
 * that ScreenViewEvent merges into its reported extras.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object SearchEvent {
    @Serializable
    enum class Screen {
        @SerialName("product")
        Product,

        @SerialName("shopping_list")
        ShopList,
    }

    fun createEvent(screen: String, type: Screen, query: String?): ScreenViewEvent {
        val extras = mutableMapOf<String, Any>()
        // Stored as the enum value; a null query is reported as an empty string.
        extras["searchType"] = type
        extras["searchQuery"] = query.orEmpty()
        return ScreenViewEvent(
            screen = screen,
            navStyle = ScreenViewNavigationStyle.FULL_SCREEN,
            extras = extras,
        )
    }
}
