/*
 * An immutable title and subtitle pair with data-class equality and copy.
 */
package com.belretec.messenger.support

data class GreetingMessages(
    val title: String,
    val subtitle: String,
)
