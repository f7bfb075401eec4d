/*
 * Abstract base with no members, so subclasses inherit nothing but the type.
 */
package com.belretec.messenger.support

abstract class DefaultsBase
