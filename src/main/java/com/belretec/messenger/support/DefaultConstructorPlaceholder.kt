/*
 * Empty sealed class; only same-package, same-module subclasses can extend it.
 */
package com.belretec.messenger.support

internal sealed class DefaultConstructorPlaceholder
