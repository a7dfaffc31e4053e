// Stand-in for the Play services client runtime's task call (not available here).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class r {
   public final Feature[] a;
   public final boolean b;
   public final p c;

   private r(Feature[] features, boolean autoResolve, p remoteCall) {
      this.a = features;
      this.b = autoResolve;
      this.c = remoteCall;
   }

   public static a_2 a() {
      return new a_2();
   }

   public static final class a_2 {
      private Feature[] features;
      private boolean autoResolve = true;
      private p remoteCall;

      public a_2 d(Feature... features) {
         this.features = features;
         return this;
      }

      public a_2 c(boolean autoResolve) {
         this.autoResolve = autoResolve;
         return this;
      }

      public a_2 b(p remoteCall) {
         this.remoteCall = remoteCall;
         return this;
      }

      public r a() {
         return new r(this.features, this.autoResolve, this.remoteCall);
      }
   }
}
