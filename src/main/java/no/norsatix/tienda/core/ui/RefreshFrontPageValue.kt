/*
 * Plain enum of two constants, with no fields or methods.
 */
package no.norsatix.tienda.core.ui

enum class RefreshFrontPageValue {
    FROM_WEBVIEW,
    ON_APP_FOREGROUND
}
