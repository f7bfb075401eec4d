/*
 * Declares int position, duration and state queries, a playing flag, and reset.
 */
package com.belretec.messenger.support;

public interface PlaybackControl {
  int getCurrentPosition();

  int getDuration();

  void reset();

  boolean isPlaying();

  int getState();
}
