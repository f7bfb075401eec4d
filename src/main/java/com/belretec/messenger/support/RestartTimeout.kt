package com.belretec.messenger.support

import kotlin.time.Duration

/**
 * How long the app may stay in the background before a new session starts.
 */
class RestartTimeout(val duration: Duration)
