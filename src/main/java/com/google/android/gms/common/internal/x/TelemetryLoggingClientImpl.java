package com.google.android.gms.common.internal.x;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.Features;
import com.google.android.gms.tasks.Task;

public final class TelemetryLoggingClientImpl extends GoogleApi implements TelemetryLoggingClient {
   private static final Api.ClientKey CLIENT_KEY;
   private static final Api.AbstractClientBuilder CLIENT_BUILDER;
   private static final Api API;

   static {
      // CLIENT_BUILDER and CLIENT_KEY must exist before API, since API's constructor takes both.
      CLIENT_KEY = new Api.ClientKey<>();
      CLIENT_BUILDER = new TelemetryClientBuilder();
      // This API object, named "ClientTelemetry.API", is what every TelemetryLoggingClientImpl
      // instance passes to its superclass.
      API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
   }

   public TelemetryLoggingClientImpl(Context context, TelemetryLoggingOptions config) {
      super(context, API, config, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @Override
   public final Task<Void> log(TelemetryData request) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      builder.setFeatures(Features.CLIENT_TELEMETRY);
      builder.setAutoResolveMissingFeatures(false);
      // LogTelemetryCall holds the request and sends it through the connected client's recordData
      // call.
      builder.run(new LogTelemetryCall(request));
      // The returned task completes with null once the request has been sent.
      return this.doWrite(builder.build());
   }
}
