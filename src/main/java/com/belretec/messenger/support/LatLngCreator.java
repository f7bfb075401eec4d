/*
 * Parcelable.Creator that rebuilds a two-double coordinate from a safe-parcel object. It reads the
 * header to find the object's end, then walks the fields until that end. Field 2 fills the first
 * value and field 3 the second; each must be 8 bytes, and unknown fields are skipped. A field that
 * never appears stays 0.0.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LatLngCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      double second = 0.0;
      double first = 0.0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is taken from the header's low 16 bits, so the cast to char keeps only the
         // id and drops the size bits.
         switch((char)header) {
            case 2:
               Assertions.validateFieldSize(parcel, header, 8);
               first = parcel.readDouble();
               break;
            case 3:
               Assertions.validateFieldSize(parcel, header, 8);
               second = parcel.readDouble();
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the object's end before building the result.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelModels.Coordinates(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelModels.Coordinates[size];
   }
}
