/*
 * A singleton instance of BaseVariant that adds no members of its own.
 */
package com.belretec.messenger.support

object DefaultCompanion3 : BaseVariant()
