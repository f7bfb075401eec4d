/*
 * Plain mutable holder whose fields stay at zero until a caller fills them.
 */
package com.belretec.messenger.support;

/**
 * An image frame's size and image format.
 */
public final class ImageMetadata {
    public int width;
    public int height;
    public int format;
}
