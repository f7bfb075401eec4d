/*
 * Converts SectionListingParam navigation arguments to and from route strings, Bundles and
 * SavedStateHandle. Bundles hold the value as a Parcelable, and SavedStateHandle stores it
 * directly under the key. Route strings go through stringSerializer, with null written as
 * ENCODED_NULL and every other value encoded for the route.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.app.navigation.model.SectionListingParam

/**
 * [DestinationsNavType] subclass for the [SectionListingParam] type.
 */
class SectionListingParamNavType(
    val stringSerializer: DestinationsNavTypeSerializer<SectionListingParam>,
) : DestinationsNavType<SectionListingParam?>() {
    /**
     * Reads the same Parcelable that put stores under the key.
     */
    override fun get(bundle: Bundle, key: String): SectionListingParam? {
        return bundle.getParcelable(key)
    }

    override fun parseValue(value: String): SectionListingParam? {
        val param: SectionListingParam?
        if (value == "\u0002null\u0003") {
            param = null
        } else {
            param = stringSerializer.fromRouteString(value)
        }
        return param
    }

    override fun put(bundle: Bundle, key: String, value: SectionListingParam?) {
        // A null value is stored as a null Parcelable under the key, so get returns null for it.
        bundle.putParcelable(key, value)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): SectionListingParam? {
        return savedStateHandle[key]
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: SectionListingParam?) {
        savedStateHandle[key] = value
    }

    /**
     * Non-null values are first serialized by stringSerializer, and the result is then passed
     * through encodeForRoute.
     */
    override fun serializeValue(value: SectionListingParam?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(stringSerializer.toRouteString(value))
}
