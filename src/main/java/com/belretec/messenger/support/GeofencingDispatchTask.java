/*
 * Runnable that releases one native peer handle. The type code given at construction chooses which
 * Mapbox geofencing class performs the release.
 */
package com.belretec.messenger.support;

import com.mapbox.common.geofencing.GeofencingFactory;
import com.mapbox.common.geofencing.GeofencingObserverNative;
import com.mapbox.common.geofencing.GeofencingServiceNative;
import com.mapbox.common.geofencing.GeofencingUtils;

public final class GeofencingDispatchTask implements Runnable {
   public final long nativeHandle;
   public final int type;

   public GeofencingDispatchTask(int type, long nativeHandle) {
      this.type = type;
      this.nativeHandle = nativeHandle;
   }

   @Override
   public void run() {
      // Type 0 goes to the factory, 1 to the observer and 2 to the service. Any other value,
      // negative ones included, falls through to the utilities release.
      switch (this.type) {
         case 0:
            GeofencingFactory.releasePeer(this.nativeHandle);
            break;
         case 1:
            GeofencingObserverNative.releasePeer(this.nativeHandle);
            break;
         case 2:
            GeofencingServiceNative.releasePeer(this.nativeHandle);
            break;
         default:
            GeofencingUtils.releasePeer(this.nativeHandle);
            break;
      }

   }
}
