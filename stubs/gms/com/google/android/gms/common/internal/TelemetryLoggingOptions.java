// Stand-in for the Play services client runtime's telemetry options (not usable here).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public class TelemetryLoggingOptions {
   private final String api;

   public TelemetryLoggingOptions(String api) {
      this.api = api;
   }

   /** The options as connection extras. */
   public Bundle toBundle() {
      Bundle extras = new Bundle();
      extras.putString("api", this.api);
      return extras;
   }
}
