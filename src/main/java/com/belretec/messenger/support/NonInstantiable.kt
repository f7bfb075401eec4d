/*
 * Has only a private constructor and no members, so nothing instantiates it.
 */
package com.belretec.messenger.support

class NonInstantiable private constructor()
