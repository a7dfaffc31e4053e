package com.google.android.gms.common.internal.x;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.Features;

public final class TelemetryServiceClient extends GmsClient {
   private final TelemetryLoggingOptions config;

   public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions config,
         ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
      super(context, looper, 270, settings, connectionCallbacks, failedListener);
      this.config = config;
   }

   @Override
   protected final Bundle getGetServiceRequestExtraArgs() {
      // Connection extras come from the config given at construction.
      return this.config.toBundle();
   }

   @Override
   protected final String getServiceDescriptor() {
      // Must equal the descriptor used in ClientTelemetryServiceProxy and in
      // createServiceInterface(), or binding and local lookup disagree.
      return "com.google.android.gms.common.internal.service.IClientTelemetryService";
   }

   @Override
   protected final String getStartServiceAction() {
      return "com.google.android.gms.common.telemetry.service.START";
   }

   @Override
   protected final boolean getUseDynamicLookup() {
      return true;
   }

   @Override
   public final int getMinApkVersion() {
      return 203400000;
   }

   @Override
   protected final IInterface createServiceInterface(IBinder binder) {
      IInterface service;
      // A null binder yields a null service.
      if (binder == null) {
         service = null;
      } else {
         // An in-process binder returns its local ClientTelemetryServiceProxy directly; any other
         // binder is wrapped in a new ClientTelemetryServiceProxy.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
         if (local instanceof ClientTelemetryServiceProxy) {
            service = local;
         } else {
            service = new ClientTelemetryServiceProxy(binder);
         }
      }

      return service;
   }

   @Override
   public final Feature[] getApiFeatures() {
      // The feature list comes from Features.ALL_FEATURES, which TelemetryLoggingClientImpl does not
      // use; TelemetryLoggingClientImpl sets Features.CLIENT_TELEMETRY on its requests.
      return Features.ALL_FEATURES;
   }
}
