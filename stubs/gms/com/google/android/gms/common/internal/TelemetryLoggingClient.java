// Stand-in for the Play services client runtime's telemetry client interface (not usable here).
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
   Task<Void> log(TelemetryData record);
}
