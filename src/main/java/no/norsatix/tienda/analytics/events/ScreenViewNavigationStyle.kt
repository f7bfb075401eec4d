/*
 * How a screen was shown; styleName becomes the navigation_style extra.
 */
package no.norsatix.tienda.analytics.events

enum class ScreenViewNavigationStyle(val styleName: String) {
    FULL_SCREEN("full_screen"),
    POPUP("popup"),
}
