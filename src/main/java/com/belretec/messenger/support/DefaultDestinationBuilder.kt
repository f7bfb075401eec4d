/*
 * A single shared instance of DestinationRegistry.Builder that declares no members itself.
 */
package com.belretec.messenger.support

object DefaultDestinationBuilder : DestinationRegistry.Builder() {
}
