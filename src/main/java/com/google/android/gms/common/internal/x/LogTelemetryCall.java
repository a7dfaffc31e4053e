package com.google.android.gms.common.internal.x;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LogTelemetryCall implements RemoteCall {
   public final TelemetryData request;

   public LogTelemetryCall(TelemetryData request) {
      this.request = request;
   }

   /**
    * The task completes with null only after recordData returns; if recordData throws, setResult on
    * the task is never called.
    */
   @Override
   public final void accept(Object clientObject, Object taskObject) {
      TelemetryServiceClient client = (TelemetryServiceClient)clientObject;
      TaskCompletionSource<Void> task = (TaskCompletionSource<Void>)taskObject;
      ((ClientTelemetryServiceProxy)client.getService()).recordData(this.request);
      task.setResult(null);
   }
}
