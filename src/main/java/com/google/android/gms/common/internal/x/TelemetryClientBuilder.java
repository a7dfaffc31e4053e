package com.google.android.gms.common.internal.x;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
   @Override
   public final Api.Client buildClient(Context context, Looper looper,
         ClientSettings settings, Object options,
         ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
      // options must be a TelemetryLoggingOptions; any other type throws ClassCastException here.
      TelemetryLoggingOptions config = (TelemetryLoggingOptions)options;
      // The client is built with the caller's looper and listeners unchanged.
      return new TelemetryServiceClient(context, looper, settings, config, connectionCallbacks, failedListener);
   }
}
