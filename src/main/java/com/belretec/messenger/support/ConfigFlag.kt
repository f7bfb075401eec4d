/*
 * Wraps one enabled flag. The second constructor ignores its Configuration argument.
 */
package com.belretec.messenger.support

import android.content.res.Configuration

class ConfigFlag(val enabled: Boolean) {
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)
}
