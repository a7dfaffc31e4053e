// Stand-in for the Play services client runtime's API manager side of one API (not usable
// here): its client and the listeners registered on it by key.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

public class ManagedApi {
   private final Map<ListenerHolder.ListenerKey<?>, RegisteredListener> listeners = new HashMap<>();
   private final Api.Client client;

   public ManagedApi(Api.Client client) {
      this.client = client;
   }

   public Map<ListenerHolder.ListenerKey<?>, RegisteredListener> getRegisteredListeners() {
      return this.listeners;
   }

   public Api.Client getClient() {
      return this.client;
   }
}
