/*
 * Holds optional layer, source and source-option settings for annotations; each field defaults to
 * null, so callers may omit any of them.
 */
package com.belretec.messenger.support

import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions

internal data class AnnotationConfig @JvmOverloads constructor(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
    val annotationSourceOptions: AnnotationSourceOptions? = null
)
