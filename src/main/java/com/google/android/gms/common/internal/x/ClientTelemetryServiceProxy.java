package com.google.android.gms.common.internal.x;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.BinderProxy;
import com.google.android.gms.internal.base.ParcelWriter;

public final class ClientTelemetryServiceProxy extends BinderProxy implements IInterface {
   ClientTelemetryServiceProxy(IBinder binder) {
      // The descriptor must match the one TelemetryServiceClient queries, or the local lookup never
      // matches.
      super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
   }

   public final void recordData(TelemetryData request) {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      ParcelWriter.writeParcelable(parcel, request);
      // The request is sent as transaction code 1.
      this.transactOneway(1, parcel);
   }
}
