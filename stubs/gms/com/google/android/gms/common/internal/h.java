// Stand-in for the Play services client runtime's GmsClient (not available here): binds the
// service that the client names, in Play services' package, and keeps the connected interface.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.m;

public abstract class h implements a_2.f_2 {
   private final Context context;
   private IInterface service;

   protected h(Context context, Looper looper, int serviceId, e_2 settings, d_2 connectionCallbacks, m failedListener) {
      this.context = context;
   }

   /** Extras sent with the bind request. */
   protected abstract Bundle A();

   /** The service's interface descriptor. */
   protected abstract String E();

   /** The action that starts the service. */
   protected abstract String F();

   protected abstract boolean I();

   /** The lowest Play services version the client works with. */
   public abstract int h();

   protected abstract IInterface s(IBinder binder);

   /** The features the client offers. */
   public abstract Feature[] v();

   /** The connected service, or null before the connection. */
   public final IInterface D() {
      return this.service;
   }

   @Override
   public void connect(final Runnable onConnected) {
      Intent intent = new Intent(F()).setPackage("com.google.android.gms").putExtras(A());
      this.context.bindService(intent, new ServiceConnection() {
         @Override
         public void onServiceConnected(ComponentName name, IBinder binder) {
            h.this.service = s(binder);
            onConnected.run();
         }

         @Override
         public void onServiceDisconnected(ComponentName name) {
            h.this.service = null;
         }
      }, Context.BIND_AUTO_CREATE);
   }
}
