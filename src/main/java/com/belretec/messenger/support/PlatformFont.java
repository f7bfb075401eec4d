package com.belretec.messenger.support;

/** A font backed by a platform typeface (see {@link TypefaceHolder}). */
public interface PlatformFont {
}
