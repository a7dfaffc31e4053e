// Stand-in for the Play services client runtime's GoogleApi (not available here): builds the API's
// client, connects it and runs a call's remote call on it.
package com.google.android.gms.common.api;

import android.content.Context;


import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class e_2 {
   private final Context context;
   private final com.google.android.gms.common.api.a_2<?> api;
   private final Object options;

   public e_2(Context context, com.google.android.gms.common.api.a_2<?> api, Object options, a_2 settings) {
      this.context = context.getApplicationContext();
      this.api = api;
      this.options = options;
   }

   /** Runs the call on a connected client; the returned task completes as the call sets it. */
   public <T> Task<T> e(final r call) {
      final com.google.android.gms.common.api.a_2.f_2 client = this.api.a().b(this.context,
            this.context.getMainLooper(), new com.google.android.gms.common.internal.e_2(), this.options, null, null);
      final TaskCompletionSource<T> source = new TaskCompletionSource<>();
      client.connect(new Runnable() {
         @Override
         public void run() {
            call.c.c(client, source);
         }
      });
      return source.getTask();
   }

   /** Settings. */
   public static final class a_2 {
      public static final a_2 c = new a_2();
   }
}
