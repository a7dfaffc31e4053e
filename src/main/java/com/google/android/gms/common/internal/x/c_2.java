package com.google.android.gms.common.internal.x;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.m;
import com.google.android.gms.common.internal.v;

final class c_2 extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper,
         com.google.android.gms.common.internal.e_2 settings, Object options,
         com.google.android.gms.common.api.internal.d_2 connectionCallbacks, m failedListener) {
      // options must be a v; any other type throws ClassCastException here.
      v config = (v)options;
      // The client is built with the caller's looper and listeners unchanged.
      return new e_2(context, looper, settings, config, connectionCallbacks, failedListener);
   }
}
