/*
 * Singleton variant that takes all of its behaviour unchanged from VariantSpec.Base.
 */
package com.belretec.messenger.support

object DefaultVariant : VariantSpec.Base()
