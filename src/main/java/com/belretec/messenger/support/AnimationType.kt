package com.belretec.messenger.support

/** The camera property a camera animator animates. */
typealias AnimationType = AnimatorType
