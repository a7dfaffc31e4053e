// Stand-in for the Play services client runtime's listener holder (not usable here).
package com.google.android.gms.common.api.internal;

public final class ListenerHolder {
   /** The key a listener is registered under. */
   public static final class ListenerKey<L> {
   }
}
