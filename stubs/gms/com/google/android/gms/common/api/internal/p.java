// Stand-in for the Play services client runtime's remote call (not available here).
package com.google.android.gms.common.api.internal;

public interface p {
   /** Runs the call on the connected client and completes the completion source. */
   void c(Object client, Object completionSource);
}
