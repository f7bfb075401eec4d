/*
 * Validates raw image bytes and stores them, with width, height and format, in the single
 * ImageFrame this holder owns. setData rejects null data, a buffer whose capacity is below width ×
 * height (640 × 480 needs at least 307200), and any format other than 16, 17 or 842094169. A
 * rejected call leaves the frame unchanged because it throws before any assignment.
 */
package com.belretec.messenger.support;

import java.nio.ByteBuffer;

public class ImageHolder {
    public final ImageFrame imageData = new ImageFrame();

    public final void setData(ByteBuffer data, int width, int height, int format) {
        if (data == null) {
            throw new IllegalArgumentException("Null image data supplied.");
        } else if (data.capacity() < width * height) {
            throw new IllegalArgumentException("Invalid image data size.");
        } else if (format != 16 && format != 17 && format != 842094169) {
            throw new IllegalArgumentException(StringUtil.concat(37, format, "Unsupported image format: "));
        } else {
            ImageFrame frame = imageData;
            frame.data = data;
            ImageMetadata metadata = frame.metadata;
            metadata.width = width;
            metadata.height = height;
            metadata.format = format;
        }
    }
}
