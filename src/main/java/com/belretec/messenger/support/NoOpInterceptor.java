/*
 * Glide ResourceTranscoder that returns the resource it receives and ignores the options; INSTANCE
 * lets callers share one object.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class NoOpInterceptor implements ResourceTranscoder {

  public static final NoOpInterceptor INSTANCE = new NoOpInterceptor();

  @Override
  public final Resource transcode(Resource step, Options context) {
    return step;
  }
}
