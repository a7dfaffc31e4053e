// Stand-in for the Play services client runtime's register-listener method (not available here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public class n {
   private Object listener;
   private final Feature[] features;
   private final boolean autoResolve;

   public n(Object listener, Feature[] features, boolean autoResolve) {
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

   public Feature[] c() {
      return this.features;
   }

   /** Whether missing features are resolved automatically. */
   public boolean f() {
      return this.features != null && this.autoResolve;
   }
}
