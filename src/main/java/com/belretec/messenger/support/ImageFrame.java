/*
 * Pairs a replaceable pixel buffer with a metadata object that is created once per frame and never
 * replaced.
 */
package com.belretec.messenger.support;

import java.nio.ByteBuffer;

/**
 * An image frame: its pixel data and its metadata.
 */
public final class ImageFrame {
    public ByteBuffer data;
    public final ImageMetadata metadata = new ImageMetadata();
}
