/*
 * A BaseExtension subclass that declares no members of its own.
 */
package com.belretec.messenger.support;

public final class EmptyExtension extends BaseExtension {}
