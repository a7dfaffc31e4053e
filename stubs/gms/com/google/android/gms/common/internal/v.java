// Stand-in for the Play services client runtime's telemetry options (not available here).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public class v {
   private final String api;

   public v(String api) {
      this.api = api;
   }

   /** The options as connection extras. */
   public Bundle d() {
      Bundle extras = new Bundle();
      extras.putString("api", this.api);
      return extras;
   }
}
