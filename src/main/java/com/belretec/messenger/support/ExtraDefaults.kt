/*
 * An empty class with no members, state or behaviour of its own.
 */
package com.belretec.messenger.support

class ExtraDefaults
