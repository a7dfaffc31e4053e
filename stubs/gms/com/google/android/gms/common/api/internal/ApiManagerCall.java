// Stand-in for the Play services client runtime's API manager call (not usable here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Keeps a call type and task source; subclasses do everything else.
 */
public abstract class ApiManagerCall {
   public final int type;
   public final TaskCompletionSource<Boolean> taskSource;

   public ApiManagerCall(int type, TaskCompletionSource<Boolean> taskSource) {
      this.type = type;
      this.taskSource = taskSource;
   }

   public abstract void trackResult(ResultTracker tracker, boolean flag);

   public abstract boolean shouldAutoResolveMissingFeatures(ManagedApi managedApi);

   public abstract Feature[] getRequiredFeatures(ManagedApi managedApi);

   public abstract void run(ManagedApi managedApi);
}
