/*
 * A class with only a private constructor, so no other code can create instances.
 */
package com.belretec.messenger.support

class DefaultsMarker private constructor()
