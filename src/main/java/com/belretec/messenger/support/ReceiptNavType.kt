package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto

/**
 * Nav type that stores the receipt as serialized bytes in a Bundle or SavedStateHandle.
 */
class ReceiptNavType(private val serializer: Serializer<RecurringSlotReservationReceiptDto>) : NavTypeBase<RecurringSlotReservationReceiptDto>() {
    override fun get(bundle: Bundle, key: String): RecurringSlotReservationReceiptDto? =
        bundle.getByteArray(key)?.let { this.serializer.deserialize(it) }

    /**
     * This exact marker string means a null argument; any other string is parsed by the
     * serializer.
     */
    override fun parseValue(value: String): RecurringSlotReservationReceiptDto? = if (value == "\u0002null\u0003") {
        null
    } else {
        this.serializer.fromString(value)
    }

    override fun put(bundle: Bundle, key: String, value: RecurringSlotReservationReceiptDto?) {
        // A null value stores a null byte array, which get() turns back into null.
        bundle.putByteArray(key, value?.let { this.serializer.serialize(it) })
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): RecurringSlotReservationReceiptDto? =
        savedStateHandle.get<ByteArray>(key)?.let { this.serializer.deserialize(it) }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: RecurringSlotReservationReceiptDto?) {
        savedStateHandle.set(key, value?.let { this.serializer.serialize(it) })
    }
}
