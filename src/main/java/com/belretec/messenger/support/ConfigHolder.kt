/*
 * An empty class whose only member is an empty companion object.
 */
package com.belretec.messenger.support

class ConfigHolder {
    companion object
}
