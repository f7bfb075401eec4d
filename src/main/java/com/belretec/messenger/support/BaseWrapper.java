/*
 * Empty final subclass of BaseSavedState that adds no fields or methods.
 */
package com.belretec.messenger.support;

public final class BaseWrapper extends BaseSavedState {
}
