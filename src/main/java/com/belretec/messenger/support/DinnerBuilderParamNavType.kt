/*
 * Custom nav type that moves a DinnerBuilderParam between routes, Bundles and SavedStateHandles.
 * In routes the value travels as text produced and parsed by the supplied stringSerializer. In a
 * Bundle it is stored as a Parcelable, and in a SavedStateHandle it is stored as is under the key.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam

class DinnerBuilderParamNavType(
    val stringSerializer: DestinationsNavTypeSerializer<DinnerBuilderParam>,
) : DestinationsNavType<DinnerBuilderParam?>() {
    override fun get(bundle: Bundle, key: String): DinnerBuilderParam? =
        bundle.getParcelable<DinnerBuilderParam>(key)

    // "\u0002null\u0003" marks a null argument in a route string
    override fun parseValue(value: String): DinnerBuilderParam? =
        if (value == "\u0002null\u0003") null
        else stringSerializer.fromRouteString(value)

    override fun put(
        bundle: Bundle,
        key: String,
        value: DinnerBuilderParam?
    ) = bundle.putParcelable(key, value)

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String
    ): DinnerBuilderParam? =
        savedStateHandle[key]

    override fun put(
        savedStateHandle: SavedStateHandle,
        key: String,
        value: DinnerBuilderParam?
    ) {
        savedStateHandle[key] = value
    }

    /**
     * A null value is written as ENCODED_NULL. Otherwise the serializer's text is also passed
     * through encodeForRoute so it can be placed inside a route string.
     */
    override fun serializeValue(value: DinnerBuilderParam?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(stringSerializer.toRouteString(value))
}
