/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.belretec.messenger.support

class UtilityHolder
