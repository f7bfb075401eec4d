/*
 * Reads typed values, where each key's type fixes the type of its value.
 */
package com.belretec.messenger.support

/** A set of typed values, each read by its [AttributeKey]. */
abstract class Attributes {
    abstract operator fun <T> get(key: AttributeKey<T>): T?
}
