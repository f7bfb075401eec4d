package com.belretec.messenger.support

import android.os.Bundle

import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult

class RemoveItemsScrollResultNavType(
  val serializer: Serializer,
) : NavTypeBase<RemoveItemsScrollResult>() {

  /**
   * A missing key yields null instead of failing.
   */
  override fun getFromBundle(key: String, bundle: Bundle): RemoveItemsScrollResult? {
    return bundle.getByteArray(key)?.let {
      serializer.fromByteArray(it) as RemoveItemsScrollResult
    }
  }

  override fun parseValue(value: String): RemoveItemsScrollResult? {
    return when {
      // This marker string stands for an explicit null argument; any other string goes to the
      // serializer.
      value == "\u0002null\u0003" -> null
      else -> serializer.fromString(value) as RemoveItemsScrollResult
    }
  }

  override fun putToBundle(
    bundle: Bundle,
    key: String,
    value: RemoveItemsScrollResult?,
  ) {
    // A null value stores a null array, which getFromBundle then reads back as null.
    bundle.putByteArray(key, value?.let { serializer.toByteArray(it) })
  }

  override fun getFromSavedState(
    savedStateHandle: SavedStateHandle,
    key: String,
  ): RemoveItemsScrollResult? {
    return savedStateHandle.get<ByteArray>(key)?.let {
      serializer.fromByteArray(it) as RemoveItemsScrollResult
    }
  }

  override fun putToSavedState(
    savedStateHandle: SavedStateHandle,
    key: String,
    value: RemoveItemsScrollResult?,
  ) {
    // Mirrors putToBundle so saved state and bundle use the same byte encoding.
    savedStateHandle.set(value?.let { serializer.toByteArray(it) }, key)
  }
}
