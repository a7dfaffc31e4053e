// Stand-in for the Play services client runtime's registered listener entry (not available here).
package com.google.android.gms.common.api.internal;

public final class u0 {
   public final n a;
   public final t b;

   public u0(n register, t unregister) {
      this.a = register;
      this.b = unregister;
   }
}
