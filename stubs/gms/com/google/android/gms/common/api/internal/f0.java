// Stand-in for the Play services client runtime's API manager side of one API (not available
// here): its client and the listeners registered on it by key.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.a_2;

import java.util.HashMap;
import java.util.Map;

public class f0 {
   private final Map<j.a_2<?>, u0> listeners = new HashMap<>();
   private final a_2.f_2 client;

   public f0(a_2.f_2 client) {
      this.client = client;
   }

   public Map<j.a_2<?>, u0> x() {
      return this.listeners;
   }

   public a_2.f_2 v() {
      return this.client;
   }
}
