/*
 * Two badge shapes share one sealed type, so a tab can carry either. The cart variant keeps its
 * raw count apart from the text that is shown and the text that is read aloud.
 */
package no.norsatix.tienda.app

/**
 * Badge of a bottom-bar tab: the cart's item count (built by toCartBadge) or a short text such as
 * "New".
 */
sealed class Badge {
    data class CartBadge(
        val actualValue: Int,
        val badgeText: String,
        val accessibilityText: String,
        val isLoading: Boolean,
        val imageSpannerOffset: Float,
    ) : Badge() {
        // The count the bar compares with zero and the view model hands back as the next baseline.
        val badgeValue: Int get() = actualValue
    }

    data class TextBadge(val text: String) : Badge()
}
