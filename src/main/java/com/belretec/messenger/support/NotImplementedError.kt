/*
 * Error thrown for unimplemented operations, with a default message when none is given.
 */
package com.belretec.messenger.support

public class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
