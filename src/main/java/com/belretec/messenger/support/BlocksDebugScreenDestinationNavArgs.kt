package com.belretec.messenger.support

/**
 * Nav arguments holder for BlocksDebugScreenDestination.
 */
data class BlocksDebugScreenDestinationNavArgs(
    val name: String,
    val jsonRes: Int,
)
