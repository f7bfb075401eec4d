/*
 * Binder stub that answers transactions under a fixed interface descriptor by calling start,
 * detect or stop on the concrete detector. It casts itself to BarcodeDetectorImpl, so every
 * instance must be that subclass. Code 1 starts the detector, 2 detects and 3 stops; each writes a
 * no-exception header into the reply. Any other code returns false.
 */
package com.belretec.messenger.support;

import android.os.Parcel;

public abstract class BarcodeDetectorStub extends BinderStub implements BarcodeDetectorService {
   public BarcodeDetectorStub() {
      super("com.google.firebase.ml.vision.barcode.internal.IBarcodeDetector");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               return false;
            } else {
               ((BarcodeDetectorImpl)this).stop();
               reply.writeNoException();
               return true;
            }
         } else {
            // The arguments are read in a fixed order: the wrapped object's binder first, then the
            // presence flag, then the record itself.
            WrappedObject wrapped = WrappedObjectStub.asInterface(data.readStrongBinder());
            int marker = ParcelUtil.marker;
            ParcelableRecord record;
            // A leading int of zero means the caller sent no record, so detect receives null; any
            // other value means the record's fields follow and are unparcelled here.
            if (data.readInt() == 0) {
               record = null;
            } else {
               record = (ParcelableRecord)ParcelableRecord.CREATOR.createFromParcel(data);
            }

            wrapped = ((BarcodeDetectorImpl)this).detect(wrapped, record);
            reply.writeNoException();
            // The reply carries the exception header first and then the result binder, matching
            // the read order on the calling side.
            reply.writeStrongBinder((BinderWrapper)wrapped);
            return true;
         }
      } else {
         ((BarcodeDetectorImpl)this).start();
         reply.writeNoException();
         return true;
      }
   }
}
