/*
 * Looks up composition-local values and merges newly provided values into a persistent map for a
 * child scope, reading earlier holders from the previous map.
 */
package com.belretec.messenger.support

object CompositionLocalUtils {
    @JvmStatic
    fun resolveLocal(map: LocalValueMap, local: CompositionLocalKey): Any? = (map[local] ?: local.defaultValueHolder())
        .let { computedValue -> (computedValue as LocalValueHolder).readValue(map) }

    @JvmStatic
    fun mergeProvidedValues(values: Array<ProvidedLocal>, parentMap: LocalValueMap, previousMap: LocalValueMap): LocalPersistentMap {
        val ez = ConstantsHolder.getDefault()
        val builder = LocalPersistentMap.Builder(ez)

        values.forEach {
            val providable = it.local
            val provider = providable as ComposeStateProvider

            // A value is written only when it may override or the parent map lacks the key; the
            // previous map's holder, possibly null, goes to resolveState.
            if (it.canOverride || !parentMap.containsKey(provider)) {
                val provided = previousMap[provider] as LocalValueHolder?

                builder[provider] = provider.resolveState(it, provided)
            }
        }

        return builder.build()
    }
}
