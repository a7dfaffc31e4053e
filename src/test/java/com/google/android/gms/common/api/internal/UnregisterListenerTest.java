package com.google.android.gms.common.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

public class UnregisterListenerTest {
   private final a_2.f_2 client = onConnected -> { };
   private final f0 manager = new f0(client);
   private final j.a_2<Object> key = new j.a_2<>();
   private final TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();

   @Test
   public void registeredEntryIsReadRemovedAndUnregistered() {
      Feature[] features = {new Feature("LISTENER", 2)};
      n register = new n("listener", features, true);
      a_2.f_2[] unregisteredFrom = new a_2.f_2[1];
      manager.x().put(key, new u0(register, new t() {
         @Override
         public void b(a_2.f_2 from, TaskCompletionSource<Boolean> source) {
            unregisteredFrom[0] = from;
            source.setResult(true);
         }
      }));
      l1 call = new l1(key, task);

      assertTrue(call.f(manager));
      assertArrayEquals(features, call.g(manager));
      call.h(manager);
      assertFalse(manager.x().containsKey(key));
      assertSame(client, unregisteredFrom[0]);
      assertNull(register.getListener());
      assertEquals(true, task.getTask().getResult());
   }

   @Test
   public void withoutAnEntryTheTaskCompletesWithFalse() {
      l1 call = new l1(key, task);
      assertFalse(call.f(manager));
      assertNull(call.g(manager));
      call.h(manager);
      assertEquals(false, task.getTask().getResult());
   }
}
