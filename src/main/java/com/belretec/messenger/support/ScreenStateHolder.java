package com.belretec.messenger.support;

/**
 * Exposes the presenter and view state of a screen together.
 */
public interface ScreenStateHolder extends ValueReader, CompositeReader {
    ScreenPresenter getPresenter();

    ScreenViewState getViewState();
}
