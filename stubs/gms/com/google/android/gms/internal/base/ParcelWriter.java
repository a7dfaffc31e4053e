// Stand-in for the Play services client runtime's parcel helper (not usable here).
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
   /** Writes a parcelable after a presence flag, or only the flag 0 when it is null. */
   public static void writeParcelable(Parcel parcel, Parcelable value) {
      if (value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }
}
