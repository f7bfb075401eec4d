/*
 * Shared single InstanceHolder instance that callers never need to construct.
 */
package com.belretec.messenger.support

internal object DefaultInstanceHolder : InstanceHolder()
