// Stand-in for the Play services client runtime's GmsClient (not usable here): binds the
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
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient implements Api.Client {
   private final Context context;
   private IInterface service;

   protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
         ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
      this.context = context;
   }

   /** Extras sent with the bind request. */
   protected abstract Bundle getGetServiceRequestExtraArgs();

   /** The service's interface descriptor. */
   protected abstract String getServiceDescriptor();

   /** The action that starts the service. */
   protected abstract String getStartServiceAction();

   protected abstract boolean getUseDynamicLookup();

   /** The lowest Play services version the client works with. */
   public abstract int getMinApkVersion();

   protected abstract IInterface createServiceInterface(IBinder binder);

   /** The features the client offers. */
   public abstract Feature[] getApiFeatures();

   /** The connected service, or null before the connection. */
   public final IInterface getService() {
      return this.service;
   }

   @Override
   public void connect(final Runnable onConnected) {
      Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms")
            .putExtras(getGetServiceRequestExtraArgs());
      this.context.bindService(intent, new ServiceConnection() {
         @Override
         public void onServiceConnected(ComponentName name, IBinder binder) {
            GmsClient.this.service = createServiceInterface(binder);
            onConnected.run();
         }

         @Override
         public void onServiceDisconnected(ComponentName name) {
            GmsClient.this.service = null;
         }
      }, Context.BIND_AUTO_CREATE);
   }
}
