package com.belretec.messenger.support

/**
 * Private constructor, so it cannot be instantiated from outside.
 */
class EmptyMarkerHolder private constructor()
