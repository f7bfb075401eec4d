/*
 * Closed set of navigation outcomes a web view can emit: two carry data, three are singletons.
 */
package no.norsatix.tienda.feature.webview.model

import no.norsatix.tienda.app.navigation.model.Navigation

sealed class WebViewEvents {
    class Navigate(val navigation: Navigation): WebViewEvents()
    /**
     * Carries a raw URL string, not a Navigation value.
     */
    class NavigateToSurvey(val url: String): WebViewEvents()
    data object Restart : WebViewEvents()
    data object NavigateBack : WebViewEvents()
    data object NavigateInclusive : WebViewEvents()
}
