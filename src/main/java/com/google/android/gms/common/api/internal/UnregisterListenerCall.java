package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerCall extends ApiManagerCall {
   public final ListenerHolder.ListenerKey key;

   public UnregisterListenerCall(ListenerHolder.ListenerKey key, TaskCompletionSource<Boolean> task) {
      super(4, task);
      this.key = key;
   }

   @Override
   public final void trackResult(ResultTracker tracker, boolean flag) {
   }

   @Override
   public final boolean shouldAutoResolveMissingFeatures(ManagedApi managedApi) {
      // Returns true only when an entry exists under key and its register method auto-resolves.
      RegisteredListener entry = managedApi.getRegisteredListeners().get(this.key);
      return entry != null && entry.registerMethod.shouldAutoResolveMissingFeatures();
   }

   @Override
   public final Feature[] getRequiredFeatures(ManagedApi managedApi) {
      RegisteredListener entry = managedApi.getRegisteredListeners().get(this.key);
      // Null when no entry is registered under key.
      return entry == null ? null : entry.registerMethod.getRequiredFeatures();
   }

   @Override
   public final void run(ManagedApi managedApi) {
      // The entry is removed before use, so a second call finds nothing and passes false to the task.
      RegisteredListener entry = managedApi.getRegisteredListeners().remove(this.key);
      if (entry != null) {
         entry.unregisterMethod.unregisterListener(managedApi.getClient(), this.taskSource);
         entry.registerMethod.clearListener();
      } else {
         this.taskSource.trySetResult(false);
      }

   }
}
