/*
 * Declares an Error subclass that carries only a message and no cause.
 */
package com.belretec.messenger.support

class MessageError(message: String) : Error(message)
