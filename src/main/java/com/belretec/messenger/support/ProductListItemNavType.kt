/*
 * Tells the navigation layer how to carry a nullable ProductListItem. In a Bundle or a
 * SavedStateHandle, the item is stored as an object under the given key. In a route, it is turned
 * into a string by the injected serializer, and null has its own marker. A single shared instance
 * wraps the default Serializable serializer through an unchecked cast.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.core.ui.model.product.ProductListItem

internal class ProductListItemNavType(private val stringSerializer: DestinationsNavTypeSerializer<ProductListItem>) : DestinationsNavType<ProductListItem?>() {
    /**
     * A missing key or a stored null yields null through the nullable cast; a value of another
     * type would throw ClassCastException.
     */
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String) = bundle.getSerializable(key) as ProductListItem?

    override fun put(bundle: Bundle, key: String, value: ProductListItem?) =
        bundle.putSerializable(key, value)

    /**
     * Reads the object stored by the SavedStateHandle put below, under the same key.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String) =
        savedStateHandle.get<ProductListItem>(key)

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ProductListItem?) {
        savedStateHandle[key] = value
    }

    /**
     * This exact marker string means null; any other value is deserialized by the string
     * serializer.
     */
    override fun parseValue(value: String) = if (value == DECODED_NULL) {
        null
    } else {
        stringSerializer.fromRouteString(value)
    }

    /**
     * Null becomes ENCODED_NULL, which parseValue recognises as DECODED_NULL on the way back. Any
     * other value is converted by the serializer and then route-encoded, so characters such as "/"
     * or "?" cannot break the route.
     */
    override fun serializeValue(value: ProductListItem?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(stringSerializer.toRouteString(value))
}

// The result type of the search screen: the product picked from the results.
@Suppress("UNCHECKED_CAST")
internal val productListItemNavType = ProductListItemNavType(
    DefaultSerializableNavTypeSerializer() as DestinationsNavTypeSerializer<ProductListItem>,
)
