package com.belretec.messenger.support

/** The receiver of a builder block. */
interface BuilderReceiver
