package com.belretec.messenger.support;

/** Base of the focus helpers. */
public abstract class FocusHelperBase {
}
