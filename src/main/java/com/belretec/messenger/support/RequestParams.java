/*
 * Six constants; declaration order fixes their ordinals, from IMAGE_CAPTURE at 0 to
 * METERING_REPEATING at 5.
 */
package com.belretec.messenger.support;

public enum RequestParams {
    IMAGE_CAPTURE,
    PREVIEW,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    METERING_REPEATING;

    private RequestParams() {
    }
}
