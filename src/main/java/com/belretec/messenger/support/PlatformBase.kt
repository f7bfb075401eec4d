/*
 * Declares an empty abstract base type with no members.
 */
package com.belretec.messenger.support

public abstract class PlatformBase
