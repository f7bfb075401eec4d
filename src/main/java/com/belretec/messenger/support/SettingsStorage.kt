/*
 * Declares the store's knowledge-base lookup, the knowledge-base kinds with the strings settings
 * use to name them, and a two-colour holder.
 */
package com.belretec.messenger.support

/** Where the messenger's remote settings are kept between runs (see SharedPreferencesSettingsStorage). */
interface SettingsStorage {
    fun getKnowledgeBaseType(): KnowledgeBaseType
}

/** The knowledge base the messenger's settings name; [value] is how they name it. */
enum class KnowledgeBaseType(val value: String) {
    Elevio("elevio"),
    NativeKnowledge("dixa_knowledge")
}

/** The messenger's primary and accent colours. */
data class ThemeColorPair(val colors: Pair<Int, Int>)
