/*
 * Robolectric tests of DeviceNames. They cover lookups by codename and model, the cache kept in
 * the device_names preferences, the fallbacks for devices not in the database, and the
 * asynchronous loader that reports the running device through a callback on the main thread.
 */
package device.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceNamesTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void loadDeviceInfoFindsKnownDevicesAndFallsBack() {
    // With both codename and model known, the display name is the market name.
    DeviceNames.DeviceInfo galaxy = DeviceNames.loadDeviceInfo(context, "beyond1", "SM-G973F");
    assertEquals("Galaxy S10", galaxy.getDisplayName());
    assertEquals("beyond1", galaxy.codename);
    // Found by its codename alone.
    assertEquals("Pixel 7", DeviceNames.loadDeviceInfo(context, "panther", null).marketName);
    // Cached under codename:model.
    assertTrue(context.getSharedPreferences("device_names", Context.MODE_PRIVATE)
        .getString("beyond1:SM-G973F", "").contains("Galaxy S10"));

    // The running device, not in the database: its codename stands in as the market name.
    DeviceNames.DeviceInfo running = DeviceNames.loadDeviceInfo(context, Build.DEVICE, Build.MODEL);
    assertEquals(Build.DEVICE, running.marketName);
    assertEquals(Build.MANUFACTURER, running.manufacturer);

    // Another unknown device: no market name, the capitalized model.
    DeviceNames.DeviceInfo unknown = DeviceNames.loadDeviceInfo(context, "nocode", "nexus one");
    assertNull(unknown.marketName);
    // The model nexus one is capitalized word by word, giving Nexus One.
    assertEquals("Nexus One", unknown.getDisplayName());
  }

  @Test
  public void loaderCallsBackOnTheMainThreadWithTheRunningDevice() throws Exception {
    // AtomicReference carries values out of the callback, which may run on a thread other than the
    // test's.
    AtomicReference<DeviceNames.DeviceInfo> result = new AtomicReference<>();
    AtomicReference<Looper> looper = new AtomicReference<>();
    DeviceNames.createLoader(context).load((info, error) -> {
      looper.set(Looper.myLooper());
      result.set(info);
    });
    // Up to 500 rounds of 10 ms each. The sleep gives the loader's background work time, and
    // idling the main looper runs the callback it posts.
    for (int k = 0; k < 500 && result.get() == null; k++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertSame(Looper.getMainLooper(), looper.get());
    assertEquals(Build.MODEL, result.get().model);
    // The running device is not in the database, so its display name falls back to its codename.
    assertEquals(Build.DEVICE, result.get().getDisplayName());
  }
}
