// Stand-in for the Play services client runtime's task call (not usable here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

/**
 * build here accepts a missing remote call, whereas the Play services builder rejects it with an
 * IllegalArgumentException.
 */
public final class TaskApiCall {
   public final Feature[] features;
   public final boolean autoResolveMissingFeatures;
   public final RemoteCall remoteCall;

   private TaskApiCall(Feature[] features, boolean autoResolveMissingFeatures, RemoteCall remoteCall) {
      this.features = features;
      this.autoResolveMissingFeatures = autoResolveMissingFeatures;
      this.remoteCall = remoteCall;
   }

   public static Builder builder() {
      return new Builder();
   }

   public static final class Builder {
      private Feature[] features;
      private boolean autoResolveMissingFeatures = true;
      private RemoteCall remoteCall;

      public Builder setFeatures(Feature... features) {
         this.features = features;
         return this;
      }

      public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
         this.autoResolveMissingFeatures = autoResolveMissingFeatures;
         return this;
      }

      public Builder run(RemoteCall remoteCall) {
         this.remoteCall = remoteCall;
         return this;
      }

      public TaskApiCall build() {
         return new TaskApiCall(this.features, this.autoResolveMissingFeatures, this.remoteCall);
      }
   }
}
