/*
 * Holds one shared serializer for recurring slot-reservation receipts, built once at class load by
 * wrapping the DTO's serializer.
 */
package com.belretec.messenger.support;

import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto;

public abstract class ReceiptSerializers {
    public static final SerializerWrapper recurringReceiptSerializer = new SerializerWrapper(new Serializer(RecurringSlotReservationReceiptDto.Companion.serializer()));
}
