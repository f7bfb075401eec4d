package com.belretec.messenger.support;

/** An item that is shown. */
public interface DisplayItem {
}
