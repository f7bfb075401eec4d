package com.belretec.messenger.support;

import android.opengl.EGLSurface;

/**
 * An EGL surface together with its size.
 */
public abstract class EglSurfaceSource {

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract EGLSurface getSurface();
}
