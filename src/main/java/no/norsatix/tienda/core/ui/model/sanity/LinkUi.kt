/*
 * Sealed, so wherever a link is opened every kind must be handled. Only PageLink has optional
 * fields: its title and its thumbnail URL, and the thumbnail defaults to null.
 */
package no.norsatix.tienda.core.ui.model.sanity

/**
 * Where an editorial (CMS) link leads: an e-mail address (without "mailto:"), another CMS page, a
 * recipe, a path on the shop's own host, or a full URL.
 */
sealed class LinkUi {
    data class EmailLink(val email: String) : LinkUi()

    data class PageLink(
        val pageTitle: String?,
        val pageSlug: String,
        val pageThumbnailUrl: String? = null,
    ) : LinkUi()

    data class RecipeLink(val recipe: Int) : LinkUi()

    data class RelativeLink(val relativeLink: String) : LinkUi()

    data class UrlLink(val url: String) : LinkUi()
}
