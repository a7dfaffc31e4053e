// Stand-in for the Play services client runtime's unregister-listener method (not usable here);
// the caller that registered the listener implements it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class UnregisterListenerMethod {
   /** Unregisters the listener from the client and completes the source. */
   public abstract void unregisterListener(Api.Client client, TaskCompletionSource<Boolean> completionSource);
}
