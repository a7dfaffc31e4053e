// Stand-in for the Play services client runtime's telemetry record (not usable here).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class TelemetryData implements Parcelable {
   public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
      @Override
      public TelemetryData createFromParcel(Parcel in) {
         return new TelemetryData(in.readInt(), in.readString());
      }

      @Override
      public TelemetryData[] newArray(int size) {
         return new TelemetryData[size];
      }
   };

   public final int version;
   public final String event;

   public TelemetryData(int version, String event) {
      this.version = version;
      this.event = event;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeInt(this.version);
      out.writeString(this.event);
   }
}
