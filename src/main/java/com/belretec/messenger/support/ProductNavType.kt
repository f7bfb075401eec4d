/*
 * Carries an optional ProductToBeChanged as serialized bytes in Bundles and SavedStateHandles, and
 * as a string in navigation routes. A null value becomes a null byte array in storage and
 * ENCODED_NULL in routes.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

import no.norsatix.tienda.app.navigation.model.ProductToBeChanged

class ProductNavType(@JvmField val serializer: DefaultKtxSerializableNavTypeSerializer<ProductToBeChanged>) : DestinationsNavType<ProductToBeChanged?>() {

    override fun get(bundle: Bundle, key: String): ProductToBeChanged? {
        val json: ByteArray? = bundle.getByteArray(key)
        return if (json != null) {
            serializer.fromByteArray(json)
        } else {
            null
        }
    }

    override fun parseValue(value: String): ProductToBeChanged? {
        // Only this exact literal parses to null; any other string goes to the serializer's
        // fromRouteString.
        return if (value == "\u0002null\u0003") {
            null
        } else {
            serializer.fromRouteString(value)
        }
    }

    /**
     * The serialized text passes through encodeForRoute so that it can sit inside a route string.
     */
    override fun serializeValue(value: ProductToBeChanged?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(serializer.toRouteString(value))

    override fun put(bundle: Bundle, key: String, value: ProductToBeChanged?) {
        val json: ByteArray? = if (value != null) {
            serializer.toByteArray(value)
        } else {
            null
        }

        // A null value is stored as a null entry under the key rather than removed, so get returns
        // null both for a stored null and for a missing key.
        bundle.putByteArray(key, json)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ProductToBeChanged? {
        val json = savedStateHandle.get<ByteArray>(key)
        return if (json != null) {
            this.serializer.fromByteArray(json)
        } else {
            null
        }
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ProductToBeChanged?) {
        val json = if (value != null) {
            this.serializer.toByteArray(value)
        } else {
            null
        }
        // The same null handling as the Bundle put applies here.
        savedStateHandle[key] = json
    }
}
