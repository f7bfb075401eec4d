/*
 * Example: describe(32, "User") returns GeneratedJsonAdapter(User); capacity only presizes the
 * StringBuilder, so too small a value just lets it grow.
 */
package com.belretec.messenger.support

/**
 * The toString text of the generated JSON adapters, "GeneratedJsonAdapter(Name)"; capacity sizes the
 * builder. The same text as generatedJsonAdapterName in ComposerUpdater.kt.
 */
object AdapterStrings {
    @JvmStatic
    fun describe(capacity: Int, name: String): String =
        buildString(capacity) { append("GeneratedJsonAdapter(").append(name).append(')') }
}
