// Stand-in for the Play services client runtime's unregister-listener method (not available here);
// the caller that registered the listener implements it.
package com.google.android.gms.common.api.internal;

import b.a.a.a.g.i;

import com.google.android.gms.common.api.a_2;

public abstract class t {
   /** Unregisters the listener from the client and completes the source. */
   public abstract void b(a_2.f_2 client, i<Boolean> completionSource);
}
