/*
 * Value type: equality, hash and text all come from fqName alone, so equal names work as the same
 * map key.
 */
package com.belretec.messenger.support

/** A fully qualified class name ("kotlin.coroutines.Continuation"); equal when the names are. */
class ContinuationClassName(private val fqName: String) {
    override fun equals(other: Any?): Boolean = other is ContinuationClassName && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = fqName
}
