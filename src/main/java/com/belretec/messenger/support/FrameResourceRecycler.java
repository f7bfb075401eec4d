/*
 * Resource wrapper for an animated GIF drawable. On recycle it stops playback and returns the
 * frame loader's and decoder's bitmaps and arrays to their pools. recycle follows the drawable to
 * its FrameLoader and then to the loader's GifFrameDecoder. It clears the callbacks and the frame
 * requests before it releases the decoder's buffers, and it marks the loader paused as its last
 * step. getSize adds up the loader and decoder buffer sizes, and initialize prepares the pending
 * bitmap for drawing.
 */
package com.belretec.messenger.support;

import android.graphics.Bitmap;

public class FrameResourceRecycler extends BaseDrawableResource {
    public FrameResourceRecycler(GifImageDrawable drawable) {
        super(drawable);
    }

    @Override
    public final void recycle() {
        GifImageDrawable drawable = (GifImageDrawable) this.drawable;
        drawable.stop();
        drawable.isRecycled = true;
        FrameLoader loader = (FrameLoader) drawable.state.frameLoader;
        loader.callbacks.clear();
        // A bitmap waiting to be shown goes back to the loader's bitmap pool, and the field is
        // nulled so that a repeated recycle does not return it twice.
        Bitmap pendingBitmap = loader.pendingBitmap;
        if (pendingBitmap != null) {
            loader.bitmapPool.put(pendingBitmap);
            loader.pendingBitmap = null;
        }

        loader.started = false;
        // The current, next and pending-next frame targets are each cleared through the request
        // manager and then nulled; targets that are already null are skipped.
        FrameTarget frame = loader.currentFrame;
        ImageRequestManager requestManager = loader.requestManager;
        if (frame != null) {
            requestManager.clear(frame);
            loader.currentFrame = null;
        }

        frame = loader.nextFrame;
        if (frame != null) {
            requestManager.clear(frame);
            loader.nextFrame = null;
        }

        frame = loader.pendingNextFrame;
        if (frame != null) {
            requestManager.clear(frame);
            loader.pendingNextFrame = null;
        }

        // The header is dropped. The pixel, scratch and block arrays are offered to the provider's
        // array pool only when that pool exists.
        GifFrameDecoder decoder = (GifFrameDecoder) loader.frameSource;
        decoder.header = null;
        byte[] pixels = decoder.pixels;
        BitmapProvider provider = decoder.bitmapProvider;
        if (pixels != null) {
            BufferPool2 arrayPool = ((PooledBitmapProvider) provider).arrayPool;
            if (arrayPool != null) {
                ((ByteArrayPoolImpl) arrayPool).put(pixels);
            }
        }

        int[] scratch = decoder.scratch;
        if (scratch != null) {
            BufferPool2 arrayPool = ((PooledBitmapProvider) provider).arrayPool;
            if (arrayPool != null) {
                ((ByteArrayPoolImpl) arrayPool).put(scratch);
            }
        }

        // previousImage goes to the provider's bitmap pool, and then previousImage, rawData and
        // firstFrameTransparent are cleared.
        Bitmap previousImage = decoder.previousImage;
        if (previousImage != null) {
            ((PooledBitmapProvider) provider).bitmapPool.put(previousImage);
        }

        decoder.previousImage = null;
        decoder.rawData = null;
        decoder.firstFrameTransparent = null;
        byte[] block = decoder.block;
        if (block != null) {
            BufferPool2 arrayPool = ((PooledBitmapProvider) provider).arrayPool;
            if (arrayPool != null) {
                ((ByteArrayPoolImpl) arrayPool).put(block);
            }
        }

        loader.isPaused = true;
    }

    @Override
    public final Class getResourceClass() {
        return GifImageDrawable.class;
    }

    @Override
    public final int getSize() {
        FrameLoader loader = (FrameLoader) ((GifImageDrawable) this.drawable).state.frameLoader;
        GifFrameDecoder decoder = (GifFrameDecoder) loader.frameSource;
        // Total of the loader buffer, the pixel array length, the rawData limit and four bytes per
        // scratch int. For example, 1000 + 500 pixels + a limit of 200 + 100 ints × 4 gives 2100.
        // Call it before recycle, because recycle nulls rawData.
        return loader.bufferSize + decoder.pixels.length + decoder.rawData.limit() + decoder.scratch.length * 4;
    }

    /**
     * Calls prepareToDraw on the loader's pending bitmap, which must be non-null here.
     */
    @Override
    public final void initialize() {
        ((FrameLoader) ((GifImageDrawable) this.drawable).state.frameLoader).pendingBitmap.prepareToDraw();
    }
}
