// Stand-in for the Play services client runtime's telemetry client interface (not available here).
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface u {
   Task<Void> a(s record);
}
