package com.belretec.messenger.support;

/** A model that a {@link JsonParser} builds from a JSON object. */
public interface JsonModel {
}
