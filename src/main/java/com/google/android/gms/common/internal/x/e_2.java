package com.google.android.gms.common.internal.x;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b.a.a.a.d.b.f_2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.m;
import com.google.android.gms.common.internal.h;
import com.google.android.gms.common.internal.v;

public final class e_2 extends h {
   private final v A;

   public e_2(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, v config,
         com.google.android.gms.common.api.internal.d_2 connectionCallbacks, m failedListener) {
      super(context, looper, 270, settings, connectionCallbacks, failedListener);
      this.A = config;
   }

   @Override
   protected final Bundle A() {
      // Connection extras come from the config given at construction.
      return this.A.d();
   }

   @Override
   protected final String E() {
      // Must equal the descriptor used in a_2 and in s(), or binding and local lookup disagree.
      return "com.google.android.gms.common.internal.service.IClientTelemetryService";
   }

   @Override
   protected final String F() {
      return "com.google.android.gms.common.telemetry.service.START";
   }

   @Override
   protected final boolean I() {
      return true;
   }

   @Override
   public final int h() {
      return 203400000;
   }

   @Override
   protected final IInterface s(IBinder binder) {
      Object service;
      // A null binder yields a null service.
      if (binder == null) {
         service = null;
      } else {
         // An in-process binder returns its local a_2 directly; any other binder is wrapped in a
         // new a_2 proxy.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
         if (local instanceof com.google.android.gms.common.internal.x.a_2) {
            service = (com.google.android.gms.common.internal.x.a_2)local;
         } else {
            service = new com.google.android.gms.common.internal.x.a_2(binder);
         }
      }

      return (IInterface)service;
   }

   @Override
   public final Feature[] v() {
      // The feature list comes from f_2.b, which d_2 does not use; d_2 sets f_2.a on its requests.
      return f_2.b;
   }
}
