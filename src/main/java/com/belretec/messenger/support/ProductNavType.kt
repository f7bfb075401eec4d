package com.belretec.messenger.support

import android.os.Bundle

import no.norsatix.tienda.app.navigation.model.ProductToBeChanged

class ProductNavType(@JvmField val serializer: Serializer) : NavTypeBase<ProductToBeChanged>() {

    override fun get(key: String, bundle: Bundle): ProductToBeChanged? {
        val json: ByteArray? = bundle.getByteArray(key)
        return if (json != null) {
            serializer.decodeBytes(json) as ProductToBeChanged
        } else {
            null
        }
    }

    override fun parseValue(value: String): ProductToBeChanged? {
        // The framed text in the quotes stands for a null argument, and any other text is decoded
        // as JSON.
        return if (value == "\u0002null\u0003") {
            null
        } else {
            serializer.decodeString(value) as ProductToBeChanged
        }
    }

    /**
     * A null value is stored as a null byte array, so get then returns null.
     */
    override fun put(bundle: Bundle, key: String, value: ProductToBeChanged?) {
        val json: ByteArray? = if (value != null) {
            serializer.encode(value)
        } else {
            null
        }

        bundle.putByteArray(key, json)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ProductToBeChanged? {
        val json = StateHandleHelper.getChecked(savedStateHandle, "savedStateHandle", key, "key", key) as ByteArray?
        return if (json != null) {
            this.serializer.decodeBytes(json) as ProductToBeChanged
        } else {
            null
        }
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ProductToBeChanged?) {
        val json = if (value != null) {
            this.serializer.encode(value)
        } else {
            null
        }
        // The argument order set(value, key) follows this SavedStateHandle wrapper.
        savedStateHandle.set(json, key)
    }
}
