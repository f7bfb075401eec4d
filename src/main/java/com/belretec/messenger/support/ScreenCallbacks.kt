package com.belretec.messenger.support

import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda

/** A destination's manually given content: compose-destinations' [DestinationLambda] of any arguments. */
typealias ScreenCallbacks = DestinationLambda<*>
