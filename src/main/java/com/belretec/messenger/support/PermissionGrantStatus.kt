package com.belretec.messenger.support

/** Whether a permission is granted. */
interface PermissionGrantStatus
