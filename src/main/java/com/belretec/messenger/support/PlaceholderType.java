/*
 * A final class with no members.
 */
package com.belretec.messenger.support;

public final class PlaceholderType {}
