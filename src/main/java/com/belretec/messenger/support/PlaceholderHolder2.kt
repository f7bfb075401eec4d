/*
 * Declares a class with no members, constructor parameters or state.
 */
package com.belretec.messenger.support

class PlaceholderHolder2
