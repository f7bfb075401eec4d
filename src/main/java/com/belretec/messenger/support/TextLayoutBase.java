package com.belretec.messenger.support;

/** Base of the text layouts (DefaultTextLayout). */
public abstract class TextLayoutBase {
}
