/*
 * Carries one navigation argument, a full-screen flag that defaults to true.
 */
package com.belretec.messenger.support

data class UnsupportedClientPreviewScreenDestinationNavArgs(
    val isFullScreen: Boolean = true,
)
