/*
 * A final TextLayoutBase subclass that adds no members or behavior.
 */
package com.belretec.messenger.support;

public final class DefaultTextLayout extends TextLayoutBase {
}
