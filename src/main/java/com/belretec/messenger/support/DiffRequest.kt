package com.belretec.messenger.support

import androidx.recyclerview.widget.DiffUtil.Callback as q

/**
 * Holds the diff together with whether moves should be detected, so both travel as one request.
 */
class DiffRequest(val diff: q, val detectMoves: Boolean)
