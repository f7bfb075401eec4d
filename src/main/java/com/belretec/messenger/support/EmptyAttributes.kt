/*
 * Attributes that hold nothing: every key lookup returns null.
 */
package com.belretec.messenger.support

object EmptyAttributes : Attributes() {
    override operator fun <T> get(key: AttributeKey<T>): T? {
        return null
    }
}
