/*
 * Provides a singleton ConfigVariant that adds no members of its own.
 */
package com.belretec.messenger.support

object DefaultConfig2 : ConfigVariant()
