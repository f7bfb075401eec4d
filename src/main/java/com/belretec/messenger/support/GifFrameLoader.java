/*
 * Drives frame-by-frame playback of an animated image. It requests the decoder's next frame
 * through an image request, and when that frame arrives it makes it the current frame and tells
 * each registered drawable to redraw. scheduleNextFrame and onFrameReady form a loop: each ready
 * frame triggers the next request, and while isBusy is set, scheduleNextFrame starts no second
 * request. The started and isPaused flags gate the loop. A frame that arrives before start is
 * parked in pendingFrame, and one that arrives while paused is handed straight to the main-thread
 * handler.
 */
package com.belretec.messenger.support;


import coil.decode.ImageSource;
import coil.network.CacheStrategy;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class GifFrameLoader {
	public final ImageRequestManager requestManager;
	public final BitmapStore bitmapPool;
	public final Handler frameHandler;
	/**
	 * Drawables to notify on each new frame; they are read from last to first and cast to
	 * AnimatedFrameDrawable.
	 */
	public final ArrayList callbacks;
	public ImageRequestBuilder requestBuilder;
	public final FrameDecoder frameSource;
	public FrameTarget current;
	public int bufferSize;
	/**
	 * Set when a frame request is issued and cleared in onFrameReady; while it is set,
	 * scheduleNextFrame returns at once.
	 */
	public boolean isBusy;
	public FrameTarget next;
	public Bitmap bufferedBitmap;
	public boolean isPaused;
	/**
	 * A frame that arrived before playback started; the next scheduleNextFrame call delivers it
	 * before requesting anything new.
	 */
	public FrameTarget pendingFrame;
	public boolean started;
	public int width;
	public int height;

	public GifFrameLoader(com.bumptech.glide.a glide, FrameDecoder gifDecoder, int width, int height, ImageSource transformation, Bitmap firstFrame) {
		BitmapStore bitmapPool = glide.d;
		ContextWrapper glideContext = glide.i;
		ImageRequestManager requestManager = com.bumptech.glide.a.e(glideContext.getBaseContext());
		ImageRequestBuilder requestBuilder = com.bumptech.glide.a.e(glideContext.getBaseContext()).asType(Bitmap.class).apply(ImageRequestManager.BITMAP_OPTIONS);
		CacheStrategy cacheStrategy = CacheStrategies.NONE;
		// Frame requests skip both the disk cache and the memory cache, use the animation pool,
		// and decode at the given width and height.
		ImageRequestBuilder sizedRequestBuilder = requestBuilder.apply(((ImageOptions)((ImageOptions)((ImageOptions)new ImageOptions().diskCacheStrategy(cacheStrategy)).useAnimationPool()).skipMemoryCache()).override(width, height));
		this.callbacks = new ArrayList();
		this.requestManager = requestManager;
		// The handler sits on the main looper, so the frame messages posted here are handled on
		// the UI thread.
		this.frameHandler = new Handler(Looper.getMainLooper(), new MessageCallback(this, 2));
		this.bitmapPool = bitmapPool;
		this.requestBuilder = sizedRequestBuilder;
		this.frameSource = gifDecoder;
		this.setFrameBitmap(transformation, firstFrame);
	}

	public final void scheduleNextFrame() {
		if (!this.started || this.isBusy) {
			return;
		}
		FrameTarget pending = this.pendingFrame;
		if (pending != null) {
			this.pendingFrame = null;
			this.onFrameReady(pending);
			return;
		}
		this.isBusy = true;
		FrameDecoder frameSource = this.frameSource;
		FrameDecoderImpl decoder = (FrameDecoderImpl)frameSource;
		FrameHeader header = decoder.header;
		int frameCount = header.frameCount;
		int framePointer;
		int delay;
		// The delay comes from the frame the decoder currently points at. It is 0 when there are
		// no frames or the pointer is negative, and -1 when the pointer is at or past frameCount.
		if (frameCount > 0 && (framePointer = decoder.framePointer) >= 0) {
			delay = framePointer >= 0 && framePointer < frameCount ? ((FrameInfo)header.frames.get(framePointer)).delay : -1;
		} else {
			delay = 0;
		}
		long targetTime = SystemClock.uptimeMillis() + delay;
		// Advances the pointer and wraps it. For example, with 3 frames, pointer 2 and a 100 ms
		// delay on frame 2, the next target is index 0, due 100 ms from now.
		int nextIndex = decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
		this.next = new FrameTarget(this.frameHandler, nextIndex, targetTime);
		ImageRequestBuilder requestBuilder = this.requestBuilder;
		// A random signature gives each request its own cache key, so a repeat load of the same
		// decoder is not served from an earlier result.
		VersionStringKey key = new VersionStringKey(Math.random());
		requestBuilder = requestBuilder.apply((ImageOptions)new ImageOptions().signature(key)).load(frameSource);
		requestBuilder.into(this.next, requestBuilder);
	}

	public final void onFrameReady(FrameTarget frame) {
		if (this.isBusy) {
			this.isBusy = false;
		}
		if (this.isPaused) {
			this.frameHandler.obtainMessage(2, frame).sendToTarget();
			return;
		}
		if (!this.started) {
			this.pendingFrame = frame;
			return;
		}
		// A frame with no resource is not shown, but the loop still goes on through
		// scheduleNextFrame at the end.
		if (frame.resource != null) {
			// The initial bitmap from setFrameBitmap goes back to the pool once the first decoded
			// frame replaces it.
			Bitmap bitmap = this.bufferedBitmap;
			if (bitmap != null) {
				this.bitmapPool.put(bitmap);
				this.bufferedBitmap = null;
			}
			FrameTarget previous = this.current;
			this.current = frame;
			ArrayList callbacks = this.callbacks;
			for (int index = callbacks.size() - 1; index >= 0; index--) {
				AnimatedFrameDrawable drawable = (AnimatedFrameDrawable)callbacks.get(index);
				// Walk up to the outermost callback to see whether the drawable is still attached.
				Drawable.Callback drawCallback;
				for (drawCallback = drawable.getCallback(); drawCallback instanceof Drawable; drawCallback = ((Drawable)drawCallback).getCallback()) {
				}
				// A null at the top of the chain stops that drawable; otherwise it redraws and its
				// loop count is checked.
				if (drawCallback == null) {
					drawable.stop();
					drawable.invalidateSelf();
				} else {
					drawable.invalidateSelf();
					GifFrameLoader loader = (GifFrameLoader)drawable.state.frameLoader;
					FrameTarget currentFrame = loader.current;
					// Showing the last index counts as one completed loop. With 4 frames and
					// maxLoopCount 2, the drawable stops the second time index 3 is shown; a
					// maxLoopCount of -1 means no limit.
					if ((currentFrame != null ? currentFrame.index : -1) == ((FrameDecoderImpl)loader.frameSource).header.frameCount - 1) {
						drawable.loopCount++;
					}
					int maxLoopCount = drawable.maxLoopCount;
					if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
						drawable.stop();
					}
				}
			}
			if (previous != null) {
				// The replaced frame is handed to the handler instead of being dropped.
				this.frameHandler.obtainMessage(2, previous).sendToTarget();
			}
		}
		this.scheduleNextFrame();
	}

	/**
	 * Both arguments are null-checked before any field changes. Width and height then follow the
	 * bitmap, not the size passed to the constructor.
	 */
	public final void setFrameBitmap(ImageSource transformation, Bitmap frame) {
		ModifierResolver.checkNotNull(transformation, "Argument must not be null");
		ModifierResolver.checkNotNull(frame, "Argument must not be null");
		this.bufferedBitmap = frame;
		this.requestBuilder = this.requestBuilder.apply(new ImageOptions().transform(transformation, true));
		this.bufferSize = Lists.byteSize(frame);
		this.width = frame.getWidth();
		this.height = frame.getHeight();
	}
}
