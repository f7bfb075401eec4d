/*
 * Builds the analytics context for a displayed banner: a fixed schema string plus a data map that
 * always holds the target and adds each optional field only when it is non-null.
 */
package no.norsatix.tienda.analytics.events.context

import kotlinx.serialization.Serializable

@Serializable
data class DisplayBannerContext(
    private val bannerTarget: String,
    private val bannerId: Int? = null,
    private val bannerTitle: String? = null,
    private val bannerType: String? = null,
) : EventContext {
    override val schema: String
        get() = "iglu:com.oda/display_banner_context/jsonschema/1-0-0"

    override val data: Map<String, Any>
        get() = buildMap {
            put("bannerTarget", bannerTarget)
            // Absent values are left out of the map rather than stored as null.
            bannerId?.let {
                put("bannerId", it)
            }
            bannerTitle?.let {
                put("bannerTitle", it)
            }
            bannerType?.let {
                put("bannerType", it)
            }
        }
}
