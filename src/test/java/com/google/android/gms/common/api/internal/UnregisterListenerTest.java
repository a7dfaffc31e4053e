/*
 * Tests UnregisterListenerCall against a real ManagedApi listener map in two cases: with an entry
 * registered under the key, and with none.
 */
package com.google.android.gms.common.api.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

public class UnregisterListenerTest {
   /**
    * A client that does nothing; the test only checks that run passes this same instance to the
    * unregister method.
    */
   private final Api.Client client = onConnected -> { };
   private final ManagedApi managedApi = new ManagedApi(client);
   private final ListenerHolder.ListenerKey<Object> key = new ListenerHolder.ListenerKey<>();
   private final TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();

   @Test
   public void registeredEntryIsReadRemovedAndUnregistered() {
      // The features are kept so they can be compared by content with getRequiredFeatures below.
      Feature[] features = {new Feature("LISTENER", 2)};
      RegisterListenerMethod register = new RegisterListenerMethod("listener", features, true);
      // A one-element array lets the anonymous class record the client it received, because
      // captured locals must be effectively final.
      Api.Client[] unregisteredFrom = new Api.Client[1];
      managedApi.getRegisteredListeners().put(key, new RegisteredListener(register, new UnregisterListenerMethod() {
         @Override
         public void unregisterListener(Api.Client from, TaskCompletionSource<Boolean> source) {
            unregisteredFrom[0] = from;
            // Completing the source with true is what the final assertion reads back as the task's
            // result.
            source.setResult(true);
         }
      }));
      UnregisterListenerCall call = new UnregisterListenerCall(key, task);

      assertTrue(call.shouldAutoResolveMissingFeatures(managedApi));
      assertArrayEquals(features, call.getRequiredFeatures(managedApi));
      // run should remove the entry, unregister through the stored method and clear the listener;
      // the next four assertions check each of these.
      call.run(managedApi);
      assertFalse(managedApi.getRegisteredListeners().containsKey(key));
      assertSame(client, unregisteredFrom[0]);
      assertNull(register.getListener());
      assertEquals(true, task.getTask().getResult());
   }

   @Test
   public void withoutAnEntryTheTaskCompletesWithFalse() {
      UnregisterListenerCall call = new UnregisterListenerCall(key, task);
      // With no entry, both lookups find null, and run itself completes the task with false.
      assertFalse(call.shouldAutoResolveMissingFeatures(managedApi));
      assertNull(call.getRequiredFeatures(managedApi));
      call.run(managedApi);
      assertEquals(false, task.getTask().getResult());
   }
}
