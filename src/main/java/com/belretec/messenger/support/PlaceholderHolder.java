package com.belretec.messenger.support;

/**
 * An empty class with no fields or methods.
 */
public class PlaceholderHolder {
}
