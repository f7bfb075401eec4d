/*
 * Single shared BaseOptions instance created with true as its only argument.
 */
package com.belretec.messenger.support

object DefaultOptions3 : BaseOptions(true)
