/*
 * An end-to-end Robolectric check of TelemetryLoggingClientImpl.log. It verifies that log binds to
 * the telemetry service, delivers one TelemetryData through the proxy and completes its task with
 * null.
 */
package com.google.android.gms.common.internal.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.internal.service.ClientTelemetryService;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
   @Test
   public void recordReachesTheTelemetryServiceAndTheTaskCompletesWithNull() {
      Application app = RuntimeEnvironment.getApplication();
      // The service's received list records each TelemetryData delivered to it, so the test can
      // read back what crossed the binder.
      ClientTelemetryService service = new ClientTelemetryService();
      // Served, as on a device, for the telemetry service's action in Play services' package.
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms"),
            new ComponentName("com.google.android.gms", ClientTelemetryService.class.getName()), service);

      Task<Void> task = new TelemetryLoggingClientImpl(app, new TelemetryLoggingOptions("test"))
            .log(new TelemetryData(7, "sign-in"));
      // The main looper is drained before the task is inspected, so the work it has queued runs
      // first.
      shadowOf(Looper.getMainLooper()).idle();

      assertTrue(task.isComplete());
      assertNull(task.getResult());
      // Exactly one record must arrive, carrying the version 7 and the event "sign-in" that were
      // passed to log.
      assertEquals(1, service.received.size());
      assertEquals(7, service.received.get(0).version);
      assertEquals("sign-in", service.received.get(0).event);
   }
}
