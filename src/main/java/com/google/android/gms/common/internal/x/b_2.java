package com.google.android.gms.common.internal.x;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.p;
import com.google.android.gms.common.internal.s;

public final class b_2 implements p {
   public final s a;

   public b_2(s request) {
      this.a = request;
   }

   /**
    * The task completes with null only after v0 returns; if v0 throws, c on the task is never
    * called.
    */
   @Override
   public final void c(Object clientObject, Object taskObject) {
      s request = this.a;
      e_2 client = (e_2)clientObject;
      TaskCompletionSource<Void> task = (TaskCompletionSource<Void>)taskObject;
      int version = d_2.l;
      ((a_2)client.D()).v0(request);
      task.setResult(null);
   }
}
