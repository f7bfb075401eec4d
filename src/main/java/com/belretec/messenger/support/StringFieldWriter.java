/*
 * Converts a value to a string and writes it into a request under a fixed name, as a header, query
 * parameter or form field chosen by kind.
 */
package com.belretec.messenger.support;

import java.util.Objects;

public final class StringFieldWriter extends ComposeRenderer {
    public final int kind;
    public final String name;
    public final ValueConverter converter;
    public final boolean encode;

    /**
     * Only the name is checked; a null name throws NullPointerException with the message "name ==
     * null".
     */
    public StringFieldWriter(final String pName, final ValueConverter pConverter, final boolean pEncode, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(pName, "name == null");
        this.name = pName;
        this.converter = pConverter;
        this.encode = pEncode;
    }

    @Override
    public final void apply(final RequestBuilder dst, final Object val) {
        // Null values, and values the converter maps to null, are skipped without adding anything
        // to the request.
        if (val == null) {
            return;
        }

        final String converted = (String) this.converter.convert(val);
        if (converted == null) {
            return;
        }

        // Kind 0 adds a header and 1 a query parameter; any other kind adds a form field. encode
        // is passed through unchanged.
        switch (this.kind) {
            case 0:
                dst.addHeader(this.name, converted, this.encode);
                break;
            case 1:
                dst.addQueryParam(this.name, converted, this.encode);
                break;
            default:
                dst.addFormField(this.name, converted, this.encode);
                break;
        }
    }

}
