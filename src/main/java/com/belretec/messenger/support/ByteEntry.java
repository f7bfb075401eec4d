/*
 * Holds a named byte payload as a ReportModel entry builder with two mutable fields.
 */
package com.belretec.messenger.support;

public final class ByteEntry extends ReportModel.Payload.Entry.Builder {
    public String name;
    public byte[] payload;
}
