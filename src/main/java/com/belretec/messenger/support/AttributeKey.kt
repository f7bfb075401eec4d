package com.belretec.messenger.support

/** Typed key of a value in [Attributes]. */
class AttributeKey<T>
