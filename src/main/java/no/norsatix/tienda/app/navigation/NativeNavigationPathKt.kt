/*
 * Checks whether a string exactly equals one of the path ids, and converts such a string to its
 * constant, giving null for any other string.
 */
@file:JvmName("NativeNavigationPathKt")

package no.norsatix.tienda.app.navigation

/**
 * A constant added to NativeNavigationPath must be added to both checks here, or its path is
 * treated as unknown.
 */
fun String.isNativeNavigationPath(): Boolean {
    return this == NativeNavigationPath.DESIGN.id ||
            this == NativeNavigationPath.CHANGE_BACKEND.id ||
            this == NativeNavigationPath.FEATURE_FLAG.id ||
            this == NativeNavigationPath.CHANGE_VERSION.id
}

fun String.toNativeNavigationPath(): NativeNavigationPath? {
    return when (this) {
        NativeNavigationPath.DESIGN.id -> NativeNavigationPath.DESIGN
        NativeNavigationPath.CHANGE_BACKEND.id -> NativeNavigationPath.CHANGE_BACKEND
        NativeNavigationPath.FEATURE_FLAG.id -> NativeNavigationPath.FEATURE_FLAG
        NativeNavigationPath.CHANGE_VERSION.id -> NativeNavigationPath.CHANGE_VERSION
        else -> null
    }
}
