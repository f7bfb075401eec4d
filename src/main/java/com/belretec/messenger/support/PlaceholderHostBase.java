package com.belretec.messenger.support;

/** Base of the placeholder hosts. */
public abstract class PlaceholderHostBase {
}
