/*
 * Empty class with no members, state or behavior of its own.
 */
package com.belretec.messenger.support

class SharedDefaults
