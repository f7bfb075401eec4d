/*
 * Passes a Mapbox Point as a navigation argument. It travels as GeoJSON text in the Bundle and
 * SavedStateHandle. In the route it travels as route-encoded Base64 of that text, so its quotes
 * and braces never appear raw in the route. pointNavType is the shared instance.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.mapbox.geojson.Point
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.base64ToByteArray
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.navargs.utils.toBase64Str

/**
 * Nav type of MapScreenDestination's point: its GeoJSON travels in the Bundle and SavedStateHandle
 * as a String and in the route Base64-encoded.
 */
class PointNavType : DestinationsNavType<Point?>() {

    override fun get(bundle: Bundle, key: String): Point? = bundle.getString(key)?.let(Point::fromJson)

    /**
     * Undoes serializeValue: the decoded null marker means no point, and otherwise the Base64
     * bytes become GeoJSON text.
     */
    override fun parseValue(value: String): Point? =
        if (value == DECODED_NULL) null else Point.fromJson(String(value.base64ToByteArray()))

    override fun serializeValue(value: Point?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(value.toJson().toByteArray().toBase64Str())

    /**
     * A null point stores a null string, which get maps back to null.
     */
    override fun put(bundle: Bundle, key: String, value: Point?) = bundle.putString(key, value?.toJson())

    override fun get(savedStateHandle: SavedStateHandle, key: String): Point? =
        savedStateHandle.get<String>(key)?.let(Point::fromJson)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: Point?) {
        savedStateHandle[key] = value?.toJson()
    }
}

val pointNavType = PointNavType()
