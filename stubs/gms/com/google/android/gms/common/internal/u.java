// Stand-in for the Play services client runtime's telemetry client interface (not available here).
package com.google.android.gms.common.internal;

import b.a.a.a.g.h;

public interface u {
   h<Void> a(s record);
}
