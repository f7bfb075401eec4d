/*
 * Each constant carries the path string that navigation uses to identify it.
 */
package no.norsatix.tienda.app.navigation

enum class NativeNavigationPath(
    val id: String
) {
    DESIGN("/android_native/design"),
    CHANGE_BACKEND("/android_native/change_backend"),
    FEATURE_FLAG("/android_native/feature_flag"),
    CHANGE_VERSION("/android_native/change_version"),
}
