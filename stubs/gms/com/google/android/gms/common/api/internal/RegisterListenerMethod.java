// Stand-in for the Play services client runtime's register-listener method (not usable here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

/**
 * Holds a raw listener object, cleared to null by clearListener, plus its features.
 */
public class RegisterListenerMethod {
   private Object listener;
   private final Feature[] features;
   private final boolean autoResolve;

   public RegisterListenerMethod(Object listener, Feature[] features, boolean autoResolve) {
      this.listener = listener;
      this.features = features;
      this.autoResolve = autoResolve;
   }

   public Object getListener() {
      return this.listener;
   }

   public void clearListener() {
      this.listener = null;
   }

   public Feature[] getRequiredFeatures() {
      return this.features;
   }

   public boolean shouldAutoResolveMissingFeatures() {
      return this.features != null && this.autoResolve;
   }
}
