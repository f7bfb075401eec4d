/*
 * Carries a typed argument as JSON: toByteArray encodes with the given KSerializer and the default
 * Json instance into UTF-8 bytes, and the route methods wrap those bytes in Base64 so they fit a
 * route string.
 */
package com.ramcosta.composedestinations.generated.navargs.ktxserializable

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.base64ToByteArray
import com.ramcosta.composedestinations.navargs.utils.toBase64Str
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * compose-destinations' serializer of kotlinx-serializable navigation arguments (generated code):
 * the value's JSON as bytes in Bundles and saved state, Base64 in routes.
 */
class DefaultKtxSerializableNavTypeSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : DestinationsNavTypeSerializer<T> {

    override fun toRouteString(value: T): String = toByteArray(value).toBase64Str()

    override fun fromRouteString(routeStr: String): T = fromByteArray(routeStr.base64ToByteArray())

    fun toByteArray(value: T): ByteArray = Json.encodeToString(serializer, value).encodeToByteArray()

    /**
     * The default Json rejects unknown keys, so a saved value holding a field since removed from T
     * fails to decode with a serialization exception.
     */
    fun fromByteArray(bytes: ByteArray): T = Json.decodeFromString(serializer, bytes.decodeToString())
}
