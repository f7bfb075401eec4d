/*
 * It has no members, and its private constructor stops outside code from creating instances.
 */
package com.belretec.messenger.support

class EmptyHolder2 private constructor()
