// Stand-in for the Play services client runtime's register-listener method (not available here).
package com.google.android.gms.common.api.internal;

public class n {
   private Object listener;
   private final com.google.android.gms.common.d_2[] features;
   private final boolean autoResolve;

   public n(Object listener, com.google.android.gms.common.d_2[] features, boolean autoResolve) {
      this.listener = listener;
      this.features = features;
      this.autoResolve = autoResolve;
   }

   public Object getListener() {
      return this.listener;
   }

   /** Clears the listener. */
   public void a() {
      this.listener = null;
   }

   public com.google.android.gms.common.d_2[] c() {
      return this.features;
   }

   /** Whether missing features are resolved automatically. */
   public boolean f() {
      return this.features != null && this.autoResolve;
   }
}
