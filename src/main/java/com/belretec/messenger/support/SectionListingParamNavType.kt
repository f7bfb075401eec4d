package com.belretec.messenger.support

import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.SectionListingParam

/**
 * [BaseNavType] subclass for the [SectionListingParam] type.
 */
class SectionListingParamNavType(
    val stringSerializer: ParamStringSerializer,
) : BaseNavType<SectionListingParam?>() {
    /**
     * Reads the same Parcelable that putInBundle stores under the key.
     */
    override fun getFromBundle(key: String, bundle: Bundle): SectionListingParam? {
        return bundle.getParcelable(key)
    }

    /**
     * Only this exact marker string parses to null; any other string must deserialize to a
     * SectionListingParam or the cast throws.
     */
    override fun parseValue(value: String): SectionListingParam? {
        val param: SectionListingParam?
        if (value == "\u0002null\u0003") {
            param = null
        } else {
            param = stringSerializer.deserialize(value) as SectionListingParam
        }
        return param
    }

    override fun putInBundle(bundle: Bundle, key: String, value: SectionListingParam?) {
        bundle.putParcelable(key, value)
    }

    override fun getFromSavedState(savedStateHandle: StateHandle, key: String): SectionListingParam? {
        return savedStateHandle[key]
    }

    override fun putInSavedState(savedStateHandle: StateHandle, key: String, value: SectionListingParam?) {
        // StateHandle.put is called with the value before the key.
        savedStateHandle.put(value, key)
    }
}
