/*
 * Pairs a navigation argument with the name it is registered under.
 */
package com.belretec.messenger.support

import androidx.navigation.NavArgument

class NamedArgument(val name: String, val argument: NavArgument)
