/*
 * Pairs a name with an optional value of covariant type.
 */
package com.belretec.messenger.support

data class ValueElement<out T>(val name: String, val value: T?)
