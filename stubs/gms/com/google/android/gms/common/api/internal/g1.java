// Stand-in for the Play services client runtime's API manager call (not available here).
package com.google.android.gms.common.api.internal;

import b.a.a.a.g.i;

public abstract class g1 {
   public final int a;
   public final i<Boolean> b;

   public g1(int type, i<Boolean> task) {
      this.a = type;
      this.b = task;
   }

   public abstract void d(v value, boolean flag);

   public abstract boolean f(f0 manager);

   public abstract com.google.android.gms.common.d_2[] g(f0 manager);

   public abstract void h(f0 manager);
}
