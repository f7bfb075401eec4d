/*
 * Looks up a map plugin by its name.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.plugin.MapPlugin;

public interface PluginProvider {
    MapPlugin getPlugin(String name);
}
