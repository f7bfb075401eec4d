package com.belretec.messenger.support

// Coroutine block that reloads the attributions and attribution text of a map plugin.
fun attributionLoader(
    pluginId: String,
    mapView: MapHolder,
    attributions: AttributionList,
    attributionState: ConsentSource
): suspend CoroutineScope.() -> Unit = {
    val ownerAttribution = mapView.map.getPlugin(pluginId) as MapboxPlugin?
    ownerAttribution?.let { owner ->
        attributions.clear()
        // The earlier clear makes this a full replacement. A missing plugin leaves both list and
        // text untouched.
        attributions.addAll(owner.pluginAttributions().getAttributions(mapView.map.context, FeatureFlags()))
        attributionState.value = owner.pluginAttributions().getAttributionText(mapView.map.context)
    }
}
