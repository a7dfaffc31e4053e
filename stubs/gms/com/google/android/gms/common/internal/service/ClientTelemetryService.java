// Stand-in for the Play services app's telemetry service (the device side, not available here):
// checks the interface descriptor and keeps the records that transaction 1 delivers.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientTelemetryService extends Binder {
   public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
   public final List<TelemetryData> received = new CopyOnWriteArrayList<>();

   @Override
   protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      if (data.readInt() != 0) {
         this.received.add(TelemetryData.CREATOR.createFromParcel(data));
      }
      return true;
   }
}
