/*
 * An empty class whose private constructor stops any code outside it from creating instances.
 */
package com.belretec.messenger.support

class NavArgsDefaults private constructor()
