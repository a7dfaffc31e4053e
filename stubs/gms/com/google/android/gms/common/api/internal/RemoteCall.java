// Stand-in for the Play services client runtime's remote call (not usable here).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
   /** Runs the call on the connected client and completes the completion source. */
   void accept(Object client, Object completionSource);
}
