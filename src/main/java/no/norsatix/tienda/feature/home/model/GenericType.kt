/*
 * Holds URL path templates whose %s slot takes a suggested site value.
 */
package no.norsatix.tienda.feature.home.model

enum class GenericType(val url: String) {
    SplashScreen("app-components/splash-screen?suggested-site=%s")
}
