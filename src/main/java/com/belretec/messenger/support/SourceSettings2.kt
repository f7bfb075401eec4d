/*
 * Copies a fixed set of source options out of an encoder's settings into one object. Every field
 * comes from json.settings except tileCacheBudget, which is taken from json.module. The
 * constructor is the only place the read-only fields declared after it are assigned, while the
 * five var flags can still be changed afterwards.
 */
package com.belretec.messenger.support

import kotlinx.serialization.json.JsonEncoder

class SourceSettings2 {
    var enabled: Boolean = false
    var cacheEnabled: Boolean = false
    var attributionVisible: Boolean = false
    var volatileEnabled: Boolean = false
    var prefetchEnabled: Boolean = false
    /**
     * Unlike the other fields, this one is filled from the encoder's module rather than its
     * settings, so it can differ per encoder even when the settings match.
     */
    var tileCacheBudget: SerialModule? = null

    /**
     * The Boolean fields are primitive copies, so they keep the values the settings had at
     * construction time even if the settings change later.
     */
    constructor(json: JsonEncoder) {
        this.enabled = json.settings.enabled
        this.prefetchEnabled = json.settings.prefetchEnabled
        this.cacheEnabled = json.settings.cacheEnabled
        this.volatileEnabled = json.settings.volatileEnabled
        this.encodingEnabled = json.settings.encodingEnabled
        this.url = json.settings.url
        this.attributionVisible = json.settings.attributionVisible
        this.attribution = json.settings.attribution
        this.encoding = json.settings.encoding
        this.tileRequestsDelayed = json.settings.tileRequestsDelayed
        this.minZoomLimited = json.settings.minZoomLimited
        this.maxZoomLimited = json.settings.maxZoomLimited
        this.tileSizeFixed = json.settings.tileSizeFixed
        this.bounded = json.settings.bounded
        this.dem = json.settings.dem
        this.tileCacheEnabled = json.settings.tileCacheEnabled
        this.tileCacheBudget = json.module
    }

    val encodingEnabled: Boolean
    val url: String?
    val attribution: String?
    val encoding: TileEncoding?
    val tileRequestsDelayed: Boolean
    val minZoomLimited: Boolean
    val maxZoomLimited: Boolean
    val tileSizeFixed: Boolean
    val bounded: Boolean
    val dem: Boolean
    val tileCacheEnabled: Boolean
}
