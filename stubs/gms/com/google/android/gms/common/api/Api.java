// Stand-in for the Play services client runtime's API description (not usable here): a name,
// the builder of its client and the client's key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
   private final String name;
   private final AbstractClientBuilder builder;
   private final ClientKey<?> key;

   public Api(String name, AbstractClientBuilder builder, ClientKey<?> key) {
      this.name = name;
      this.builder = builder;
      this.key = key;
   }

   AbstractClientBuilder getClientBuilder() {
      return this.builder;
   }

   public abstract static class AbstractClientBuilder {
      public abstract Client buildClient(Context context, Looper looper, ClientSettings settings,
            Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener);
   }

   /** A client of the API. */
   public interface Client {
      /** Binds the client's service and runs onConnected on the main thread once it is bound. */
      void connect(Runnable onConnected);
   }

   public static final class ClientKey<C> {
   }
}
