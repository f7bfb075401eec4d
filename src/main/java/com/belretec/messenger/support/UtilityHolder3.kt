/*
 * Declares an empty class with no members, state or behavior.
 */
package com.belretec.messenger.support

class UtilityHolder3
