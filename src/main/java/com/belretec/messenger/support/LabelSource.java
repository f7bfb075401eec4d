package com.belretec.messenger.support;

/** A source of labels. */
public interface LabelSource {
}
