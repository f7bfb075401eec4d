/*
 * A Compose Destinations nav type for a nullable PasswordReset argument. In routes the value
 * travels as an encoded string made by the given serializer, with a special marker for null. In a
 * Bundle it is kept as a Parcelable, and in a SavedStateHandle it is stored as is.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.app.navigation.model.PasswordReset

class PasswordResetNavType(@JvmField val stringSerializer: DestinationsNavTypeSerializer<PasswordReset>) : DestinationsNavType<PasswordReset?>() {
    /**
     * putParcelable and getParcelable require PasswordReset to be Parcelable; a missing key yields
     * null.
     */
    override fun get(bundle: Bundle, key: String): PasswordReset? = bundle.getParcelable(key)

    // "\u0002null\u0003" is the encoded form of a null argument
    override fun parseValue(value: String): PasswordReset? = if (value == "\u0002null\u0003") null else stringSerializer.fromRouteString(value)

    override fun put(bundle: Bundle, key: String, value: PasswordReset?) = bundle.putParcelable(key, value)

    /**
     * The value is kept as an object here, so it goes through the handle's own saving rules, not
     * through the route serializer.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String) = savedStateHandle.get<PasswordReset>(key)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: PasswordReset?) {
        savedStateHandle[key] = value
    }

    /**
     * serializeValue and parseValue must stay inverses. A non-null value is turned into a route
     * string and then route-encoded, and parseValue hands anything other than the null marker back
     * to the serializer.
     */
    override fun serializeValue(value: PasswordReset?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(stringSerializer.toRouteString(value))
}
