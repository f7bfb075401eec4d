/*
 * Container-based playback contract that includes seeking to a target during a loading phase.
 */
package com.belretec.messenger.support;

public interface PlaybackController extends Container {
    void seek(PlaybackTarget target, LoadingPhase phase, long time);

    void pause();

    void release();

    boolean isPlaying();

    void prepare();

    void stop();
}
