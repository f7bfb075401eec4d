package com.belretec.messenger.support

/** Marker of the items a [TreeNode] holds among its children. */
interface NodeItem
