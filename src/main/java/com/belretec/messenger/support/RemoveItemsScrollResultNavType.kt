/*
 * Navigation argument type for a nullable RemoveItemsScrollResult, moving it through three forms:
 * route strings, Bundle byte arrays and SavedStateHandle byte arrays, all produced by the given
 * serializer.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult

class RemoveItemsScrollResultNavType(
  val serializer: DefaultKtxSerializableNavTypeSerializer<RemoveItemsScrollResult>,
) : DestinationsNavType<RemoveItemsScrollResult?>() {

  /**
   * A missing key or a stored null yields null without reaching the serializer.
   */
  override fun get(bundle: Bundle, key: String): RemoveItemsScrollResult? {
    return bundle.getByteArray(key)?.let {
      serializer.fromByteArray(it)
    }
  }

  /**
   * Only the exact null-marker literal maps to null; every other string goes to fromRouteString.
   */
  override fun parseValue(value: String): RemoveItemsScrollResult? {
    return when {
      value == "\u0002null\u0003" -> null
      else -> serializer.fromRouteString(value)
    }
  }

  /**
   * Non-null values are serialized with toRouteString and then passed through encodeForRoute
   * before going into the route.
   */
  override fun serializeValue(value: RemoveItemsScrollResult?): String =
    if (value == null) ENCODED_NULL else encodeForRoute(serializer.toRouteString(value))

  override fun put(
    bundle: Bundle,
    key: String,
    value: RemoveItemsScrollResult?,
  ) {
    // A null value stores a null array, which get then reads back as null.
    bundle.putByteArray(key, value?.let { serializer.toByteArray(it) })
  }

  /**
   * Reads back the byte array written by the SavedStateHandle put; an absent key gives null.
   */
  override fun get(
    savedStateHandle: SavedStateHandle,
    key: String,
  ): RemoveItemsScrollResult? {
    return savedStateHandle.get<ByteArray>(key)?.let {
      serializer.fromByteArray(it)
    }
  }

  override fun put(
    savedStateHandle: SavedStateHandle,
    key: String,
    value: RemoveItemsScrollResult?,
  ) {
    // Mirrors the Bundle put so saved state and bundle use the same byte encoding.
    savedStateHandle[key] = value?.let { serializer.toByteArray(it) }
  }
}
