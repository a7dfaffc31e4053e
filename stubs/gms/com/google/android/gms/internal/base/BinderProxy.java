// Stand-in for the Play services client runtime's binder proxy base (not usable here).
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected BinderProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   /** A parcel that carries the interface token. */
   protected final Parcel obtainAndWriteInterfaceToken() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /** A one-way transaction. */
   protected final void transactOneway(int code, Parcel data) {
      try {
         this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
      } catch (RemoteException e) {
         throw new IllegalStateException(e);
      } finally {
         data.recycle();
      }
   }
}
