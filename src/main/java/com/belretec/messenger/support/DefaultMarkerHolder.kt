/*
 * Declares an empty marker type with no members or state.
 */
package com.belretec.messenger.support

class DefaultMarkerHolder
