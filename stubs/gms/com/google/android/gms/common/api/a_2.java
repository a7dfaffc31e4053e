// Stand-in for the Play services client runtime's API description (not available here): a name,
// the builder of its client and the client's key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a_2<O> {
   private final String name;
   private final a_3 builder;
   private final g<?> key;

   public a_2(String name, a_3 builder, g<?> key) {
      this.name = name;
      this.builder = builder;
      this.key = key;
   }

   a_3 a() {
      return this.builder;
   }

   public abstract static class a_3 {
      public abstract f_2 b(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings,
            Object options, com.google.android.gms.common.api.internal.d_2 connectionCallbacks,
            com.google.android.gms.common.api.internal.m failedListener);
   }

   /** A client of the API. */
   public interface f_2 {
      /** Binds the client's service and runs onConnected on the main thread once it is bound. */
      void connect(Runnable onConnected);
   }

   public static final class g<C> {
   }
}
