/*
 * Packs eleven unrelated collector bodies into one ValueCollector: kinds 0 to 9 each have their
 * own branch, and any other kind launches a SourceStateCollector. The three untyped values are
 * cast per branch, so pairing a kind with values of the wrong types throws ClassCastException on
 * the first emit. The bodies cover selection state, atmosphere, rain and snow style properties,
 * the interaction event stack, distinct and drop-while filtering, terrain source reattachment,
 * offset gating, boolean callback dispatch and source collection. Each call to emit runs only the
 * branch chosen by kind.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StyleDataLoaded

// `kind` selects which collector body `emit` runs; the three values are that body's captured state.
class StateApplier(private val valueB: Any?, private val valueC: Any?, private val valueA: Any?, private val kind: Int) : ValueCollector {

    /**
     * Builds kind 6, reordering the arguments into the primary constructor's (valueB, valueC,
     * valueA) field order, so the first argument lands in valueA.
     */
    constructor(valueA: ConsentSource<*>, valueB: ConsentSource<*>, valueC: ValueSource<*>) : this(valueB, valueC, valueA, 6)

    /**
     * Builds kind 8, with the subscription stored as valueB and the two consent sources as valueA
     * (used on true) and valueC (used on false).
     */
    constructor(valueB: Subscription, valueA: ConsentSource<*>, valueC: ConsentSource<*>) : this(valueB, valueC, valueA, 8)

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // A false input short-circuits to false without calling the stored function; a
                // true input asks that function with the current key and enabled flag, and the
                // result goes to the valueB holder.
                val isSelectedInternal = if ((value as Boolean)) {
                    @Suppress("UNCHECKED_CAST")
                    val isSelectedInternal = ((valueA as ConsentSource<*>).value as Function2<Any?, Any?, Boolean>)
                        .invoke(
                            (this.valueC as SelectionState).keys.current(),
                            (this.valueC as SelectionState).enabled.value
                        )
                    isSelectedInternal
                } else {
                    false
                }
                @Suppress("UNCHECKED_CAST")
                (valueB as CoroutineScope2<Boolean>).value = isSelectedInternal
            }
            1 -> {
                val v = value as Value
                val name = valueB as String
                MapboxLogger.logD("AtmosphereStateApplier", "settingProperty: name=$name, value=$v ...")
                val manager: MapboxStyleManager = valueC as MapboxMap
                // The error callback gets the settings, map, name and value of this attempt, and
                // the success callback gets the name and value.
                manager.setStyleAtmosphereProperty(name, v)
                    .onError(AtmosphereErrorCallback(valueA as AtmosphereSettings, manager, name, v, 0))
                    .onValue(AtmospherePropertyCallback(name, v, 1))
            }
            2 -> {
                val h = value as InteractionEvent
                @Suppress("UNCHECKED_CAST")
                val list = valueB as ArrayList<InteractionEvent>
                // Start and enter events are appended, while end, exit and cancel events remove
                // their origin event. For example, hover enter H, then press start P, gives [H,
                // P]; a press end whose origin is P leaves [H]. An origin that is not in the list
                // leaves it unchanged.
                when (h) {
                    is HoverEnterEvent -> list.add(h)
                    is HoverExitEvent -> list.remove(h.origin)
                    is FocusEnterEvent -> list.add(h)
                    is FocusExitEvent -> list.remove(h.origin)
                    is PressStartEvent -> list.add(h)
                    is PressEndEvent -> list.remove(h.origin)
                    is PressCancelEvent -> list.remove(h.origin)
                }
                // The most recent still-active event, or null when the list is empty, is what the
                // animation targets; each emission launches a new job, even for event types that
                // did not change the list.
                val last = list.lastOrNull()
                val job = AnimateInteractionJob(this.valueA as InteractionAnimator, last, null)
                CoroutineBuilders.launch(this.valueC as TaskScope, null, null, job, 3)
            }
            3 -> {
                // Emits only when the selected key differs from the previous one.
                val b = valueB as DistinctFlow
                // UNSET marks that no key has been seen, so the first value always passes. With
                // keys 1, 1, 2, the first and third values are emitted.
                val key = b.keySelector.invoke(value)
                val ao = valueC as ObjectHolder
                val previousKey = ao.value
                if (previousKey === Sentinels.UNSET || !(b.areEquivalent.invoke(previousKey, key) as Boolean)) {
                    // The stored key is updated before the downstream emit, so a later value is
                    // compared against this one even if the emit throws.
                    ao.value = key
                    (valueA as ValueCollector).emit(value)
                }
            }
            4 -> {
                // Skips values while the predicate holds, then passes everything through.
                val wo = valueB as BooleanHolder
                // Once the flag is set, the predicate is never called again. With predicate x < 3
                // on 1, 2, 5, 1, only 5 and the final 1 are emitted.
                if (wo.value) {
                    (valueC as ValueCollector).emit(value)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val predicate = valueA as suspend (Any?) -> Boolean
                    if (!predicate(value)) {
                        wo.value = true
                        (valueC as ValueCollector).emit(value)
                    }
                }
            }
            5 -> {
                // Moves the terrain source from the previous terrain to the current one, then applies the terrain.
                val loaded = value as StyleDataLoaded
                val previousSource = (valueB as TerrainHolder).applier.source
                val mapContext = valueA as MapContext
                // Detach removes only this terrain's layer id; the source itself is removed only
                // when no layer ids remain and the source was not already present on the map
                // before being attached.
                if (previousSource != null) {
                    val layerId = "mapbox-terrain-" + previousSource.sourceId
                    val mapboxMap = mapContext.mapboxMap
                    MapboxLogger.logD("SourceState", "$previousSource detachFromLayer: layerId=$layerId")
                    val layerIds = previousSource.layerIds
                    layerIds.remove(layerId)
                    if (layerIds.isEmpty() && !previousSource.sourceAlreadyExisted) {
                        previousSource.removeSource(mapboxMap)
                        val sourceScope = previousSource.scope
                        if (sourceScope != null) {
                            Scopes.cancel(sourceScope, null)
                        }
                        if (previousSource.usesUpdateChannel) {
                            previousSource.updateChannel = UpdateChannels.create(-1, 6, null)
                        }
                        // Clearing the map reference means a later attach to a different map does
                        // not trigger the multi-map warning.
                        previousSource.mapboxMap = null
                    }
                }
                val gk = valueC as TerrainHolder
                val terrainSource = gk.applier.source
                if (terrainSource != null) {
                    val sourceId = terrainSource.sourceId
                    val layerId = "mapbox-terrain-$sourceId"
                    val mapboxMap = mapContext.mapboxMap
                    MapboxLogger.logD("SourceState", "$terrainSource attachToLayer: layerId=$layerId")
                    val attachedToMap = terrainSource.mapboxMap
                    // A source still bound to a different map only logs a warning and is then
                    // rebound to this map.
                    if (attachedToMap != null && attachedToMap !== mapboxMap) {
                        MapboxLogger.logW("SourceState", "The source state should not be used across multiple map instances!")
                    }
                    terrainSource.mapboxMap = mapboxMap
                    val layerIds = terrainSource.layerIds
                    // add returns false for an id already present, and size == 1 means this is the
                    // first layer. So the source is added and its scope created only on the
                    // transition from zero to one layer; a second layer id gives size 2 and skips
                    // this block.
                    if (layerIds.add(layerId) && layerIds.size == 1) {
                        MapboxLogger.logD("SourceState", "attachTo() called for $sourceId")
                        // A source that already exists is marked pre-existing and still attached,
                        // which keeps the detach path above from removing it; otherwise
                        // addSource's result decides whether to attach.
                        val shouldAttach = if (mapboxMap.styleSourceExists(sourceId)) {
                            MapboxLogger.logW("SourceState", "Source [$terrainSource] already exists. This might lead to conflicting states.")
                            terrainSource.sourceAlreadyExisted = true
                            true
                        } else {
                            terrainSource.addSource(mapboxMap, MapFactory.create())
                        }
                        if (shouldAttach) {
                            // The scope combines the immediate main dispatcher, a supervisor job
                            // and a name tagged with the source id, and it is stored on the source
                            // so the detach path can cancel it.
                            val coroutineScope = Scopes.create(
                                MainDispatcherHolder.dispatcher.immediate() + SupervisorJobs.create() + ScopeName("SourceStateMapboxMapScope_$sourceId")
                            )
                            terrainSource.scope = coroutineScope
                            if (terrainSource.usesUpdateChannel) {
                                // The update-channel job is launched only for sources flagged to
                                // use that channel; the SourceStateJob is launched in every case.
                                CoroutineBuilders.launch(coroutineScope, LaunchContexts.UNCONFINED, null, MapboxSourceJob(terrainSource, mapboxMap, null), 2)
                            }
                            CoroutineBuilders.launch(coroutineScope, null, null, SourceStateJob(terrainSource, mapboxMap, null), 3)
                        }
                    }
                }
                val mapboxMap2 = mapContext.mapboxMap
                val terrainStateApplier = gk.applier
                // A disposed applier gets no terrain call and no new job.
                if (!terrainStateApplier.isDisposed) {
                    val styleSource = terrainStateApplier.source
                    // The "source" entry is written first, so a resolved property also named
                    // "source" would overwrite it in putAll. For example, source id "dem" plus
                    // exaggeration 1.5 gives {source: "dem", exaggeration: 1.5}. With no source, a
                    // null Value is set, and the log reports the terrain as being removed.
                    val terrainConfig = if (styleSource != null) {
                        val properties = hashMapOf<String, Value>()
                        properties["source"] = Value(styleSource.sourceId)
                        @Suppress("UNCHECKED_CAST")
                        val resolvedValues = terrainStateApplier.properties.snapshot() as Iterable<Pair<String, ObservableValue<*>>>
                        val destination = resolvedValues.associate { resolved ->
                            @Suppress("UNCHECKED_CAST")
                            resolved.first to (resolved.second as ObservableValueImpl<Value>).value
                        }
                        properties.putAll(destination)
                        MapboxLogger.logD("TerrainStateApplier", "Setting all properties in one go: $properties")
                        val terrain = Value(properties)
                        MapboxLogger.logD("TerrainStateApplier", "Adding terrain: $terrainStateApplier")
                        terrain
                    } else {
                        val nullTerrain = Value.nullValue()
                        MapboxLogger.logD("TerrainStateApplier", "Removing terrain: $terrainStateApplier")
                        nullTerrain
                    }
                    mapboxMap2.setStyleTerrain(terrainConfig)
                        .onError(MapCallbackAdapter(18))
                        .onValue(MultiTypeListener(terrainStateApplier, 22))
                    // The job is recorded in the applier's jobs list, where it stays reachable
                    // from the applier.
                    val applyChangesJob = CoroutineBuilders.launch(terrainStateApplier.scope, null, null, TerrainJob(terrainStateApplier, mapboxMap2, null), 3)
                    terrainStateApplier.jobs.add(applyChangesJob)
                }
            }
            6 -> {
                val mp1 = value as OffsetEvent
                val isSelected = (valueA as ConsentSource<*>).value as List<*>
                // Nothing happens unless the list in valueA holds at least two items; with zero or
                // one item, offset events are ignored.
                if (isSelected.size > 1) {
                    @Suppress("UNCHECKED_CAST")
                    val vCViewModel2 = valueB as ConsentSource<Boolean>
                    vCViewModel2.value = true
                    val toolAdapter = valueC as FloatValueSource
                    toolAdapter.update(mp1.offset)
                }
            }
            7 -> {
                val v = value as Value
                val name = valueB as String
                MapboxLogger.logD("RainStateApplier", "settingProperty: name=$name, value=$v ...")
                val mapboxMap: MapboxStyleManager = valueC as MapboxMap
                // Same flow as the atmosphere branch, but for rain properties and with
                // RainSettings passed to the error callback.
                mapboxMap.setStyleRainProperty(name, v)
                    .onError(AtmosphereErrorCallback(valueA as RainSettings, mapboxMap, name, v, 2))
                    .onValue(AtmospherePropertyCallback(name, v, 4))
            }
            8 -> {
                val booleanValue = value as Boolean
                val eagerScopeJob = valueB as Subscription
                // Both callbacks receive the same subscription; only the incoming boolean decides
                // which consent source's function runs.
                if (booleanValue) {
                    @Suppress("UNCHECKED_CAST")
                    ((valueA as ConsentSource<*>).value as (Subscription) -> Any?).invoke(eagerScopeJob)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    ((valueC as ConsentSource<*>).value as (Subscription) -> Any?).invoke(eagerScopeJob)
                }
            }
            9 -> {
                val v = value as Value
                val name = valueB as String
                MapboxLogger.logD("SnowStateApplier", "settingProperty: name=$name, value=$v ...")
                val mapboxMap: MapboxStyleManager = valueC as MapboxMap
                // Same flow as the atmosphere branch, but for snow properties and with
                // SnowSettings passed to the error callback.
                mapboxMap.setStyleSnowProperty(name, v)
                    .onError(AtmosphereErrorCallback(valueA as SnowSettings, mapboxMap, name, v, 3))
                    .onValue(AtmospherePropertyCallback(name, v, 7))
            }
            else -> {
                // Any kind outside 0 to 9 reaches this branch, and each emitted SourceSettings
                // starts one more collector in the valueC scope.
                val vh = value as SourceSettings
                val collector = SourceStateCollector(
                    vh,
                    valueB as SourceState2,
                    valueA as MapboxMap
                )
                CoroutineBuilders.launch(valueC as TaskScope, null, null, collector, 3)
            }
        }
    }
}
