/*
 * Pairs a DiffUtil callback with whether the diff should detect moved items.
 */
package com.belretec.messenger.support

import androidx.recyclerview.widget.DiffUtil

class DiffRequest(val diff: DiffUtil.Callback, val detectMoves: Boolean)
