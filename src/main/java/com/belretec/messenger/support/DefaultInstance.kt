/*
 * A single shared InstanceKind object with no state of its own.
 */
package com.belretec.messenger.support

object DefaultInstance : InstanceKind()
