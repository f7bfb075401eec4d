package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.TypedNavGraphSpec

/** A navigation graph: compose-destinations' [TypedNavGraphSpec] of any arguments. */
typealias NavGraph = TypedNavGraphSpec<*, *>
