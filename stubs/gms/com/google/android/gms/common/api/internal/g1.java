// Stand-in for the Play services client runtime's API manager call (not available here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class g1 {
   public final int a;
   public final TaskCompletionSource<Boolean> b;

   public g1(int type, TaskCompletionSource<Boolean> task) {
      this.a = type;
      this.b = task;
   }

   public abstract void d(v value, boolean flag);

   public abstract boolean f(f0 manager);

   public abstract Feature[] g(f0 manager);

   public abstract void h(f0 manager);
}
