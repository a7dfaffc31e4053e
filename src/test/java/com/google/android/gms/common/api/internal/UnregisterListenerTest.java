package com.google.android.gms.common.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.a.a.a.g.i;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.d_2;

import org.junit.Test;

public class UnregisterListenerTest {
   private final a_2.f_2 client = onConnected -> { };
   private final f0 manager = new f0(client);
   private final j.a_2<Object> key = new j.a_2<>();
   private final i<Boolean> task = new i<>();

   @Test
   public void registeredEntryIsReadRemovedAndUnregistered() {
      d_2[] features = {new d_2("LISTENER", 2)};
      n register = new n("listener", features, true);
      a_2.f_2[] unregisteredFrom = new a_2.f_2[1];
      manager.x().put(key, new u0(register, new t() {
         @Override
         public void b(a_2.f_2 from, i<Boolean> source) {
            unregisteredFrom[0] = from;
            source.c(true);
         }
      }));
      l1 call = new l1(key, task);

      assertTrue(call.f(manager));
      assertArrayEquals(features, call.g(manager));
      call.h(manager);
      assertFalse(manager.x().containsKey(key));
      assertSame(client, unregisteredFrom[0]);
      assertNull(register.getListener());
      assertEquals(true, task.a().getResult());
   }

   @Test
   public void withoutAnEntryTheTaskCompletesWithFalse() {
      l1 call = new l1(key, task);
      assertFalse(call.f(manager));
      assertNull(call.g(manager));
      call.h(manager);
      assertEquals(false, task.a().getResult());
   }
}
