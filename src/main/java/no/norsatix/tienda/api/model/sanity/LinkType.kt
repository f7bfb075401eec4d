/*
 * Serializable kinds of link, each decoded from the JSON string given in its SerialName
 * annotation.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LinkType(val value: String) {
    @SerialName("PageLink")
    PAGE_LINK("PageLink"),

    @SerialName("UrlLink")
    URL_LINK("UrlLink"),

    @SerialName("Recipe")
    RECIPE("Recipe"),

    @SerialName("EmailLink")
    EMAIL_LINK("EmailLink"),

    @SerialName("RelativeLink")
    RELATIVE_LINK("RelativeLink"),

    /**
     * Has no SerialName, so it decodes only from the name UNKNOWN and does not catch other strings
     * by itself.
     */
    UNKNOWN("Unknown"),
}
