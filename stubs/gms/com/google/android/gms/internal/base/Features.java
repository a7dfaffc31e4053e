// Stand-in for the Play services client runtime's feature list (not usable here).
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class Features {
   public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
   public static final Feature[] ALL_FEATURES = new Feature[]{CLIENT_TELEMETRY};
}
