package com.belretec.messenger.support

/**
 * The private constructor means instances cannot be created from outside.
 */
class Defaults private constructor()
