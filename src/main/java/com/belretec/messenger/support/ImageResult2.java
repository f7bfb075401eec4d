package com.belretec.messenger.support;

/** The result of an image request. */
public interface ImageResult2 {
}
