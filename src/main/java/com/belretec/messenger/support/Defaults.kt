/*
 * Declares an empty class with no properties, methods or state.
 */
package com.belretec.messenger.support

class Defaults
