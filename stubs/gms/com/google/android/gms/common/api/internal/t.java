// Stand-in for the Play services client runtime's unregister-listener method (not available here);
// the caller that registered the listener implements it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class t {
   /** Unregisters the listener from the client and completes the source. */
   public abstract void b(a_2.f_2 client, TaskCompletionSource<Boolean> completionSource);
}
