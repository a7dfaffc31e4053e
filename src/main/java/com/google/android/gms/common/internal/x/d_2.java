package com.google.android.gms.common.internal.x;

import android.content.Context;

import b.a.a.a.d.b.f_2;

import com.google.android.gms.common.api.internal.r;
import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.tasks.Task;

public final class d_2 extends com.google.android.gms.common.api.e_2 implements u {
   public static final int l;
   private static final com.google.android.gms.common.api.a_2.g i;
   private static final com.google.android.gms.common.api.a_2.a_3 j;
   private static final com.google.android.gms.common.api.a_2 k;

   static {
      // j and i must exist before k, since k's constructor takes both.
      l = 0;
      i = new com.google.android.gms.common.api.a_2.g<>();
      j = new c_2();
      // This API object, named "ClientTelemetry.API", is what every d_2 instance passes to its
      // superclass.
      k = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", j, i);
   }

   public d_2(Context context, v config) {
      super(context, k, config, com.google.android.gms.common.api.e_2.a_2.c);
   }

   @Override
   public final Task<Void> a(s request) {
      r.a_2 builder = r.a();
      builder.d(f_2.a);
      builder.c(false);
      // b_2 holds the request and sends it through the connected client's v0 call.
      builder.b(new b_2(request));
      // The returned task completes with null once the request has been sent.
      return this.e(builder.a());
   }
}
