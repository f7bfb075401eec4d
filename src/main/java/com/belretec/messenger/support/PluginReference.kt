/*
 * Refers to a map plugin either by id alone or by id plus instance. Equality depends only on the
 * id and the concrete subclass. An id reference and an instance reference with the same id are
 * therefore unequal, while two instance references with the same id are equal whatever their
 * instances.
 */
package com.belretec.messenger.support

import com.mapbox.maps.plugin.MapPlugin

sealed class PluginReference(val pluginId: String, val pluginInstance: MapPlugin?) {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if ((other as PluginReference).pluginId != pluginId) return false
        return true
    }

    /**
     * The hash uses only pluginId, matching equals.
     */
    final override fun hashCode() = pluginId.hashCode() + 31

    final override fun toString() =
        "pluginId = $pluginId, pluginInstance = ${pluginInstance?.javaClass}"

    class InstancePluginReference(pluginId: String, pluginInstance: MapPlugin) :
        PluginReference(pluginId, pluginInstance)

    class IdPluginReference(pluginId: String) : PluginReference(pluginId, null)

    companion object
}
