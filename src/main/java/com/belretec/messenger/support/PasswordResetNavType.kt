package com.belretec.messenger.support

import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.PasswordReset

class PasswordResetNavType(@JvmField val stringSerializer: StringSerializer) : NavTypeBase<PasswordReset>() {
    /**
     * The Bundle and SavedStateHandle accessors store the Parcelable as is, and only parseValue
     * decodes through stringSerializer. A missing key yields null.
     */
    override fun get(key: String, bundle: Bundle): PasswordReset? = bundle.getParcelable(key)

    // "\u0002null\u0003" is the encoded form of a null argument
    override fun parseValue(value: String): PasswordReset? = if (value == "\u0002null\u0003") null else stringSerializer.decode(value) as PasswordReset

    override fun put(bundle: Bundle, key: String, value: PasswordReset?) = bundle.putParcelable(key, value)

    override fun get(savedStateHandle: SavedStateHandle, key: String) = savedStateHandle.get<PasswordReset>(key)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: PasswordReset?) = savedStateHandle.set(value, key)
}
