/*
 * A single shared SearchConfigKind instance with no members of its own.
 */
package com.belretec.messenger.support

object SearchConfig : SearchConfigKind()
