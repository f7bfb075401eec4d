package com.belretec.messenger.support

/** Marker for a snackbar request that a host shows (SnackbarHostState.Entry). */
interface SnackbarDataItem
