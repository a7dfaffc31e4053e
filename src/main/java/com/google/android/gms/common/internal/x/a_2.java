package com.google.android.gms.common.internal.x;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.s;

public final class a_2 extends b.a.a.a.d.b.a_2 implements IInterface {
   a_2(IBinder binder) {
      // The descriptor must match the one e_2 queries, or the local lookup never matches.
      super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
   }

   public final void v0(s request) {
      Parcel parcel = this.b();
      b.a.a.a.d.b.c_2.c(parcel, request);
      // The request is sent as transaction code 1.
      this.f(1, parcel);
   }
}
