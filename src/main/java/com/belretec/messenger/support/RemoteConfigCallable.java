/*
 * Defers building a command named internal.remoteConfig, bound to one config source and namespace,
 * until call runs; each call returns a new command and handler.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
   public final ConfigSource config;
   public final String namespace;

   public RemoteConfigCallable(ConfigSource config, String namespace) {
      this.config = config;
      this.namespace = namespace;
   }

   @Override
   public final Object call() {
      return new InternalCommand("internal.remoteConfig", new RemoteConfigHandler(this.config, this.namespace));
   }
}
