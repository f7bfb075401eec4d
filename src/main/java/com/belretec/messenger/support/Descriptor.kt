/*
 * Exposes a callable's value parameters as an untyped list.
 */
package com.belretec.messenger.support

/** A callable's descriptor: its value parameters. */
interface Descriptor {
    val valueParameters: List<Any>
}
