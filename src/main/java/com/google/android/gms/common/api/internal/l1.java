package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class l1 extends g1 {
   public final j.a_2 c;

   public l1(j.a_2 key, TaskCompletionSource<Boolean> task) {
      super(4, task);
      this.c = key;
   }

   @Override
   public final void d(v value, boolean flag) {
   }

   @Override
   public final boolean f(f0 manager) {
      // Returns true only when an entry exists under c and its a.f() returns true.
      u0 entry = (u0)manager.x().get(this.c);
      return entry != null && entry.a.f();
   }

   @Override
   public final Feature[] g(f0 manager) {
      u0 entry = (u0)manager.x().get(this.c);
      // Null when no entry is registered under c.
      return entry == null ? null : entry.a.c();
   }

   @Override
   public final void h(f0 manager) {
      // The entry is removed before use, so a second call finds nothing and passes false to b.
      u0 entry = (u0)manager.x().remove(this.c);
      if (entry != null) {
         entry.b.b(manager.v(), this.b);
         entry.a.a();
      } else {
         this.b.trySetResult(false);
      }

   }
}
