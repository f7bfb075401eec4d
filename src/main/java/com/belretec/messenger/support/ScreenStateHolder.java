package com.belretec.messenger.support;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

/**
 * Exposes the presenter and view state of a screen together.
 */
public interface ScreenStateHolder extends ValueReader, CompositeDecoder {
    Json getPresenter();

    JsonElement getViewState();
}
