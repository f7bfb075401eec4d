package com.belretec.messenger.support;

/**
 * Concrete subclass of PlaceholderHostBase with no members of its own.
 */
public final class PlaceholderHost extends PlaceholderHostBase {
}
