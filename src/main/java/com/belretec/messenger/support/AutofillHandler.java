package com.belretec.messenger.support;

/** Marker for a view's autofill support (AutofillHelper). */
public interface AutofillHandler {
}
