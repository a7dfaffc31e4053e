// Stand-in for the Play services client runtime's GoogleApi (not usable here): builds the API's
// client, connects it and runs a call's remote call on it.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
   private final Context context;
   private final Api<?> api;
   private final Object options;

   public GoogleApi(Context context, Api<?> api, Object options, Settings settings) {
      this.context = context.getApplicationContext();
      this.api = api;
      this.options = options;
   }

   /** Runs the call on a connected client; the returned task completes as the call sets it. */
   public <T> Task<T> doWrite(final TaskApiCall call) {
      final Api.Client client = this.api.getClientBuilder().buildClient(this.context,
            this.context.getMainLooper(), new ClientSettings(), this.options, null, null);
      final TaskCompletionSource<T> source = new TaskCompletionSource<>();
      client.connect(new Runnable() {
         @Override
         public void run() {
            call.remoteCall.accept(client, source);
         }
      });
      return source.getTask();
   }

   public static final class Settings {
      public static final Settings DEFAULT_SETTINGS = new Settings();
   }
}
