/*
 * Navigation argument type for an optional receipt. Bundles and saved state hold it as serializer
 * bytes, while routes carry the serializer's route string, encoded for the route, with a marker
 * for null.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto

class ReceiptNavType(private val serializer: DefaultKtxSerializableNavTypeSerializer<RecurringSlotReservationReceiptDto>) : DestinationsNavType<RecurringSlotReservationReceiptDto?>() {
    override fun get(bundle: Bundle, key: String): RecurringSlotReservationReceiptDto? =
        bundle.getByteArray(key)?.let { this.serializer.fromByteArray(it) }

    /**
     * A value equal to this marker string reads back as null, and any other string goes to the
     * serializer.
     */
    override fun parseValue(value: String): RecurringSlotReservationReceiptDto? = if (value == "\u0002null\u0003") {
        null
    } else {
        this.serializer.fromRouteString(value)
    }

    override fun put(bundle: Bundle, key: String, value: RecurringSlotReservationReceiptDto?) {
        // A null receipt stores a null byte array, which get turns back into null.
        bundle.putByteArray(key, value?.let { this.serializer.toByteArray(it) })
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): RecurringSlotReservationReceiptDto? =
        savedStateHandle.get<ByteArray>(key)?.let { this.serializer.fromByteArray(it) }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: RecurringSlotReservationReceiptDto?) {
        savedStateHandle.set(key, value?.let { this.serializer.toByteArray(it) })
    }

    override fun serializeValue(value: RecurringSlotReservationReceiptDto?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(this.serializer.toRouteString(value))
}
