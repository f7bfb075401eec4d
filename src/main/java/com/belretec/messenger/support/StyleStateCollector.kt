/*
 * Routes each emitted value to one of many handlers chosen by kind, acting as an Un0 collector
 * whose state and target are cast differently for each kind, so a kind built with the wrong
 * objects fails with ClassCastException on its first emit. Several kinds push style settings to a
 * MapboxMap. Atmosphere, rain and snow properties are batched into one call, and then follow-up
 * work is started and recorded in the holder's job list. Other kinds track shown and dismissed
 * events in a stack or counter, index or forward values to another collector, or connect and
 * disconnect a socket.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.TransitionOptions
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * kind selects the branch in emit, while state and target carry the objects that branch needs; the
 * same field plays a different role for each kind.
 */
public class StyleStateCollector(
    public val kind: Int,
    public val state: Any?,
    public val target: Any?
) : Un0 {

    public override suspend fun emit(value: Any?): Unit {
        when (kind) {
            0 -> {
                // Each value is a property name paired with a flow, and the resulting job is kept
                // in syncHolder.b alongside those of other properties.
                val pair = value as Pair<*, *>
                val key = pair.first as String
                val flow = pair.second as Bj1<*>
                val syncHolder: Uj = state as Uj
                // oY2.F receives syncHolder.a and a Zj built from the flow, key and map; its
                // result is what gets stored.
                val coroutine = oY2.F(syncHolder.a, null, null, Zj(flow, key, target as MapboxMap, syncHolder, null), 3)
                syncHolder.b.add(coroutine)
                return
            }
            1 -> {
                val point = value as Point
                val array = arrayOf(point)
                val cameraTarget: x41 = state as x41
                val insets = cameraTarget.i
                // With no value in cameraTarget.i the point is dropped silently; otherwise it is
                // passed on as a copy of a one-element array.
                if (insets == null) return
                insets.c(Arrays.copyOf(array, 1), null)
                return
            }
            2 -> {
                try {
                    (state as Un0).emit(value)
                    return
                } catch (th: Throwable) {
                    (target as AO1).d = th
                    throw th
                }
            }
            3 -> {
                val counter: yO1 = target as yO1
                // Indexes start from the counter's current d, and the counter is advanced before
                // the check. After Int.MAX_VALUE is emitted, d wraps to Int.MIN_VALUE, so the next
                // call throws instead of emitting a negative index.
                val index = counter.d
                val next = index + 1
                counter.d = next
                if (index < 0) throw ArithmeticException("Index overflow has happened")
                (state as Un0).emit(IndexedValue(index, value))
                return
            }
            4 -> {
                // The wO1 flag is raised before the handler runs, so it stays set even if invoke
                // throws.
                val event = value as ConversationEvent
                (state as wO1).d = true
                (target as ConversationEventHandler).invoke(event)
                return
            }
            5 -> {
                // Same as the previous kind, except that the event is not passed on: only the flag
                // is set and a no-argument invoke follows.
                val event = value as ConversationEvent
                (state as wO1).d = true
                (target as ConversationStateAction).invoke()
                return
            }
            6 -> {
                val event = value as fH0
                // Nz0, Yp0 and jF1 events are pushed onto the stack, and Oz0, Zp0, kF1 and iF1
                // remove the entry named by their a field. Any other fH0 only triggers the
                // recomputation below.
                val isKeyboardVisible = event is Nz0 || event is Yp0 || event is jF1
                val objectStack: cj1 = state as cj1
                if (isKeyboardVisible) {
                    objectStack.b(event)
                } else {
                    if (event is Oz0) {
                        objectStack.c(event.a)
                    } else if (event is Zp0) {
                        objectStack.c(event.a)
                    } else if (event is kF1) {
                        objectStack.c(event.a)
                    } else if (event is iF1) {
                        objectStack.c(event.a)
                    }
                }
                val elements = objectStack.a
                val size = objectStack.b
                // Combine the still tracked interactions into one set of flags
                var shouldCollapseUnitsNotification: Int = 0
                // Example: with an Nz0 and a jF1 still tracked the flags are 2 or 4 = 6, and an
                // empty stack gives 0.
                for (index in 0 until size) {
                    val element = elements[index] as fH0

                    if (element is Nz0) shouldCollapseUnitsNotification = shouldCollapseUnitsNotification or 2
                    else if (element is Yp0) shouldCollapseUnitsNotification = shouldCollapseUnitsNotification or 1
                    else if (element is jF1) shouldCollapseUnitsNotification = shouldCollapseUnitsNotification or 4
                }
                (target as w21).a.g(shouldCollapseUnitsNotification)
                return
            }
            7 -> {
                val holder: Uj = (state as Sj).a
                val mapboxMap: MapboxMap = (target as m91).c
                val mutableList = holder.d.a()
                // The batch call runs only when the list is non-empty, whatever the variable name
                // suggests; the job below is started in either case.
                val isNotEmpty = mutableList.isEmpty()
                if (!isNotEmpty) {
                    MapboxLogger.logD("AtmosphereStateApplier", "Adding atmosphere: $holder")
                    var hashMap = HashMap<String, Value>()
                    val mapCapacity = La1.a(yK.o(mutableList, 10))
                    // Capacity never drops below 16.
                    var linkedHashMap = LinkedHashMap<String, Value>(if (mapCapacity >= 16) mapCapacity else 16)
                    val iterator = mutableList.iterator()
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        // A later pair with the same name overwrites an earlier one, so each
                        // property is sent once with its last value.
                        linkedHashMap[pair.first] = (pair.second as md2<Value>).value
                    }
                    hashMap.putAll(linkedHashMap)
                    MapboxLogger.logD("AtmosphereStateApplier", "Setting all properties in one go: $hashMap")
                    mapboxMap.setStyleAtmosphere(Value(hashMap)).onError(W1(7)).onValue(i4(holder, 1))
                }
                // The job is started after the batch call, and its result is added to holder.b.
                val coroutine = oY2.F(holder.a, null, null, bk(holder, mapboxMap, null), 3)
                holder.b.add(coroutine)
                return
            }
            8 -> {
                val mapboxMap: MapboxMap = (state as m91).c
                val dayPlusBreakfast: LH1 = target as LH1
                // The projection comes from the target's a field; x91 with 0 handles success and
                // x91 with 1 handles errors, both bound to the same LH1.
                mapboxMap.setStyleProjection(dayPlusBreakfast.a).onValue(x91(dayPlusBreakfast, 0)).onError(x91(dayPlusBreakfast, 1))
                return
            }
            9 -> {
                val holder: bM1 = (state as aM1).a
                val mapboxMap: MapboxMap = (target as m91).c
                // When holder.b is false, rain is cleared with a null Value and no job is started.
                // Otherwise the same batch-then-launch steps as the atmosphere kind apply.
                if (!holder.b) {
                    val nullValue = Value.nullValue()
                    mapboxMap.setStyleRain(nullValue)
                } else {
                    val mutableList = holder.e.a()
                    if (!mutableList.isEmpty()) {
                        MapboxLogger.logD("RainStateApplier", "Adding rain: $holder")
                        var hashMap = HashMap<String, Value>()
                        val mapCapacity = La1.a(yK.o(mutableList, 10))
                        var linkedHashMap = LinkedHashMap<String, Value>(if (mapCapacity >= 16) mapCapacity else 16)
                        val iterator = mutableList.iterator()
                        while (iterator.hasNext()) {
                            val pair = iterator.next()
                            linkedHashMap[pair.first] = (pair.second as md2<Value>).value
                        }
                        hashMap.putAll(linkedHashMap)
                        MapboxLogger.logD("RainStateApplier", "Setting all properties in one go: $hashMap")
                        mapboxMap.setStyleRain(Value(hashMap)).onError(qk1(6)).onValue(ia1(holder, 8))
                    }
                    val coroutine = oY2.F(holder.a, null, null, dM1(holder, mapboxMap, null), 3)
                    holder.c.add(coroutine)
                }
                return
            }
            10 -> {
                val holder: Ma2 = (state as La2).a
                val mapboxMap: MapboxMap = (target as m91).c
                // When holder.b is false, snow is cleared with a null Value and no job is started;
                // otherwise properties are batched and a job is recorded in holder.c.
                if (!holder.b) {
                    val nullValue = Value.nullValue()
                    mapboxMap.setStyleSnow(nullValue)
                } else {
                    val mutableList = holder.e.a()
                    if (!mutableList.isEmpty()) {
                        MapboxLogger.logD("SnowStateApplier", "Adding snow: $holder")
                        var hashMap = HashMap<String, Value>()
                        val mapCapacity = La1.a(yK.o(mutableList, 10))
                        var linkedHashMap = LinkedHashMap<String, Value>(if (mapCapacity >= 16) mapCapacity else 16)
                        val iterator = mutableList.iterator()
                        while (iterator.hasNext()) {
                            val pair = iterator.next()
                            linkedHashMap[pair.first] = (pair.second as md2<Value>).value
                        }
                        hashMap.putAll(linkedHashMap)
                        MapboxLogger.logD("SnowStateApplier", "Setting all properties in one go: $hashMap")
                        mapboxMap.setStyleSnow(Value(hashMap)).onError(qk1(13)).onValue(ia1(holder, 17))
                    }
                    val coroutine = oY2.F(holder.a, null, null, Oa2(holder, mapboxMap, null), 3)
                    holder.c.add(coroutine)
                }
                return
            }
            11 -> {
                val mapboxMap: MapboxMap = (state as m91).c
                val options = target as TransitionOptions
                // The options come from target, and the emitted value is ignored.
                mapboxMap.setStyleTransition(options)
                return
            }
            12 -> {
                val pair = value as Pair<*, *>
                val key = pair.first as String
                val flow = pair.second as Bj1<*>
                val holder: bM1 = state as bM1
                // Per-property job for the bM1 holder, kept in holder.c.
                val coroutine = oY2.F(holder.a, null, null, cM1(flow, key, target as MapboxMap, holder, null), 3)
                holder.c.add(coroutine)
                return
            }
            13 -> {
                val event = value as fH0
                // jF1 goes to node.e, kF1 and iF1 go to node.f with their a field, and every other
                // event goes to node.e.b together with the sT held in target.
                val isManualSignal = event is jF1
                val node: vU1 = state as vU1
                if (isManualSignal) {
                    node.e(event as jF1)
                } else if (event is kF1) {
                    node.f(event.a)
                } else if (event is iF1) {
                    node.f(event.a)
                } else {
                    node.e.b(event, target as sT)
                }
                return
            }
            14 -> {
                val event = value as fH0
                val isPromptConversationCreation = event is lF1
                val node: BU1 = state as BU1
                if (isPromptConversationCreation) {
                    // When node.v0 is false, lF1 events are handed to w0 instead of y0.
                    if (node.v0) node.y0(event as lF1)
                    else node.w0.b(event)
                } else {
                    var processor = node.s0
                    // The processor is built lazily on the first event other than lF1 and cached
                    // in s0, so sd2 and nS.O run only while s0 is null.
                    if (processor == null) {
                        processor = sd2(node.o0, node.r0)
                        nS.O(node)
                        node.s0 = processor
                    }
                    processor.b(event, target as sT)
                }
                return
            }
            15 -> {
                val value2 = (value as Yp1).a
                val toggle: Gc = state as Gc
                // The I12 job is launched on target only when both the old and new values pass
                // Mi.p0 and Yp1.f differs between them; in every other case the new value is
                // stored immediately.
                if (Mi.p0((toggle.d() as Yp1).a) && Mi.p0(value2) && Yp1.f((toggle.d() as Yp1).a) != Yp1.f(value2)) {
                    oY2.F(target as sT, null, null, I12(toggle, value2, null), 3)
                } else {
                    toggle.e(Yp1(value2))
                }
                return
            }
            16 -> {
                val pair = value as Pair<*, *>
                val key = pair.first as String
                val flow = pair.second as Bj1<*>
                val holder: Ma2 = state as Ma2
                // Per-property job for the Ma2 holder, kept in holder.c.
                val coroutine = oY2.F(holder.a, null, null, Na2(flow, key, target as MapboxMap, holder, null), 3)
                holder.c.add(coroutine)
                return
            }
            17 -> {
                // value must be a Number, and its Int value is passed on.
                return startCollect((value as Number).toInt())
            }
            18 -> {
                val value = value as Value
                val propertyName: String = state as String
                MapboxLogger.logD("TerrainStateApplier", "settingProperty: name=$propertyName, value=$value ...")
                target as MapboxMap
                // Wj receives 10 for the success callback and 11 for the error callback.
                target.setStyleTerrainProperty(propertyName, value).onValue(Wj(propertyName, value, 10)).onError(Wj(propertyName, value, 11))
                return
            }
            19 -> {
                val pair = value as Pair<*, *>
                val key = pair.first as String
                val flow = pair.second as Bj1<*>
                val holder: Hk2 = state as Hk2
                // Unlike the other per-property kinds, the scope is holder.c and the list is
                // holder.d, and Ik2 does not receive the holder.
                val coroutine = oY2.F(holder.c, null, null, Ik2(flow, key, target as MapboxMap, null), 3)
                holder.d.add(coroutine)
                return
            }
            20 -> {
                val event = value as fH0
                val isShown = event is jF1
                val counter: yO1 = state as yO1
                if (isShown) {
                    // Example: jF1, jF1, kF1 leaves d at 1, so the state stays visible; one more
                    // iF1 brings it to 0 and hides it.
                    counter.d += 1
                } else if (event is kF1) {
                    counter.d -= 1
                } else if (event is iF1) {
                    counter.d -= 1
                }
                val isVisible = counter.d > 0
                val visible: wo2 = target as wo2
                // g71.G is called only when the flag actually changes.
                if (visible.p0 != isVisible) {
                    visible.p0 = isVisible
                    g71.G(visible)
                }
                return
            }
            else -> {
                val toolbarLogoState: It2 = value as It2
                val shouldSyncShape = toolbarLogoState.d as Boolean
                val connectivityState = toolbarLogoState.e as ConnectionState2
                val appLifecycleState = toolbarLogoState.i as AppLifecycleState
                val socketComponent: SocketComponent = state as SocketComponent
                // Go by the compared values, not the names: connect happens when the state is
                // DISCONNECTED, a Connected status is published when it is CONNECTED, and
                // BACKGROUND leads to disconnect.
                val isConnected = connectivityState == ConnectionState2.DISCONNECTED
                val isReconnecting = connectivityState == ConnectionState2.CONNECTED
                val isDisconnected = appLifecycleState == AppLifecycleState.BACKGROUND
                // Disconnects whenever d is false or the app is in BACKGROUND; with d true and any
                // other connection state, nothing is done.
                if (shouldSyncShape && !isDisconnected) {
                    if (shouldSyncShape && isConnected) {
                        socketComponent.connect(target as String)
                    } else if (shouldSyncShape && isReconnecting) {
                        val verificationStatus: VerificationState = socketComponent.verificationState.value
                        // The current verification state is wrapped and written through
                        // connectionState.l with null as the first argument.
                        val connectionState = VerificationStatus.Connected(verificationStatus)
                        socketComponent.connectionState.l(null, connectionState)
                    }
                } else {
                    socketComponent.disconnect()
                }
                return
            }
        }
    }

    /**
     * Only positive arguments act, so zero or a negative value returns without touching the flag.
     * The wO1 flag lets START reach the target at most once, and it is set before emit so a
     * re-entrant call returns early.
     */
    public suspend fun startCollect(arg: Int): Unit {
        if (arg > 0) {
            val startFlag: wO1 = state as wO1
            if (startFlag.d) return
            else startFlag.d = true
            (target as Un0).emit(M52.START)
        }
    }
}
