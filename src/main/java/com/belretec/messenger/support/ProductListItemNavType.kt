package com.belretec.messenger.support

import android.os.Bundle
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Bundle values are stored with Serializable, and only parseValue uses the string serializer.
 */
internal class ProductListItemNavType(private val stringSerializer: StringSerializer) : NavTypeBase<ProductListItem?>() {
    override fun get(key: String, bundle: Bundle) = bundle.getSerializable(key) as ProductListItem?

    override fun put(bundle: Bundle, key: String, value: ProductListItem?) =
        bundle.putSerializable(key, value)

    override fun get(savedStateHandle: SavedStateHandle, key: String) =
        savedStateHandle.get<ProductListItem>(key)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ProductListItem?) =
        savedStateHandle.set(value, key)

    /**
     * This exact marker string means null; any other value is deserialized and cast, and the cast
     * throws if the type does not match.
     */
    override fun parseValue(value: String) = if (value == "\u0002null\u0003") {
        null
    } else {
        stringSerializer.deserialize(value) as ProductListItem
    }
}
