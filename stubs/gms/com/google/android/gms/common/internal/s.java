// Stand-in for the Play services client runtime's telemetry record (not available here).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class s implements Parcelable {
   public static final Creator<s> CREATOR = new Creator<s>() {
      @Override
      public s createFromParcel(Parcel in) {
         return new s(in.readInt(), in.readString());
      }

      @Override
      public s[] newArray(int size) {
         return new s[size];
      }
   };

   public final int a;
   public final String b;

   public s(int version, String event) {
      this.a = version;
      this.b = event;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeInt(this.a);
      out.writeString(this.b);
   }
}
